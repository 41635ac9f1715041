/*
 * Converts between big-endian byte arrays and short, int and long values. The read methods return
 * 0 for a null array or one of the wrong length, so a true zero can't be told apart from bad
 * input. The write methods check nothing. Their bit parameter is used as a byte index.
 */
package com.draretro.starcubes.util;

public class ByteUtils {

	public static short bytesToShort(byte[] bytes, int bit) {
		if (bytes == null || bytes.length < bit + 2) {
			return 0;
		}
		// Bytes {0x12, 0x34} give 0x1234, and {0xFF, 0xFF} give -1 after the cast to short.
		return (short) (((bytes[bit] & 0xff) << 8) | ((bytes[bit + 1] & 0xff) << 0));
	}

	public static int bytesToInt(byte[] bytes) {
		// Only exactly four bytes are read; longer arrays also return 0.
		if (bytes == null || bytes.length != 4) {
			return 0;
		}
		return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | ((bytes[3] & 0xff) << 0);
	}

	public static long bytesToLong(byte[] bytes) {
		if (bytes == null || bytes.length != 8) {
			return 0;
		}
		// Each byte is widened to long before shifting, because an int shifted by 56 would only
		// move by 24.
		return ((long) (bytes[0] & 0xff) << 56) | ((long) (bytes[1] & 0xff) << 48) | ((long) (bytes[2] & 0xff) << 40) | ((long) (bytes[3] & 0xff) << 32)
				| ((long) (bytes[4] & 0xff) << 24) | ((long) (bytes[5] & 0xff) << 16) | ((long) (bytes[6] & 0xff) << 8) | ((long) (bytes[7] & 0xff) << 0);
	}

	public static byte[] intToBytes(int i) {
		return new byte[] { (byte) ((i >> 24) & 0xff), (byte) ((i >> 16) & 0xff), (byte) ((i >> 8) & 0xff), (byte) ((i >> 0) & 0xff) };
	}

	/**
	 * Null or too short arrays throw here instead of being ignored.
	 */
	public static void writeShortAt(byte[] bytes, int bit, short s) {
		bytes[bit] = (byte) (s >> 8 & 0xff);
		bytes[bit + 1] = (byte) (s >> 0 & 0xff);
	}

	public static void writeIntAt(byte[] bytes, int bit, int i) {
		bytes[bit] = (byte) (i >> 24 & 0xff);
		bytes[bit + 1] = (byte) (i >> 16 & 0xff);
		bytes[bit + 2] = (byte) (i >> 8 & 0xff);
		bytes[bit + 3] = (byte) (i >> 0 & 0xff);
	}

	public static int bytesToIntAt(byte[] bytes, int bit) {
		if (bytes == null || bytes.length < bit + 4) {
			return 0;
		}
		return ((bytes[bit] & 0xff) << 24) | ((bytes[bit + 1] & 0xff) << 16) | ((bytes[bit + 2] & 0xff) << 8) | ((bytes[bit + 3] & 0xff) << 0);
	}

	public static byte[] longToBytes(long x) {
		return new byte[] { (byte) ((x >> 56) & 0xff), (byte) ((x >> 48) & 0xff), (byte) ((x >> 40) & 0xff), (byte) ((x >> 32) & 0xff), (byte) ((x >> 24) & 0xff),
				(byte) ((x >> 16) & 0xff), (byte) ((x >> 8) & 0xff), (byte) ((x >> 0) & 0xff) };
	}

	public static String bytesToString(byte[] bytes) {
		// Decodes with the platform default charset.
		return bytes == null ? null : new String(bytes);
	}

}
