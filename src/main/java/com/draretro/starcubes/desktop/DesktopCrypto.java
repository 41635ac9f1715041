/*
 * Encrypts save text and the player id with AES under two different keys. setPlayerId derives the
 * save key from the player id, so it should run before encrypt or decrypt. Until then, a default
 * key set at construction is in force. Save output changes on every call, while player id output
 * is deterministic and URL-safe. Both decrypt methods return an empty string for input they cannot
 * read.
 */
package com.draretro.starcubes.desktop;

import com.draretro.starcubes.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Desktop cipher: AES keyed by the player id for the saves, AES under a fixed app key for the
 * save key (deterministic, URL-safe Base64).
 */
public class DesktopCrypto implements Crypto {
	/**
	 * Static, so an id encrypted by one instance decrypts in any other.
	 */
	private static final SecretKeySpec ID_KEY = key("starcubes.playerId");

	private SecretKeySpec saveKey = key("");
	/**
	 * One generator per instance supplies every fresh IV.
	 */
	private final SecureRandom random = new SecureRandom();

	/**
	 * Hashes the seed with SHA-256 and keeps the first 16 of the 32 bytes, giving an AES-128 key;
	 * equal seeds give equal keys.
	 */
	private static SecretKeySpec key(String seed) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
			return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setPlayerId(String playerId) {
		// Saves written under one id do not decrypt to the same text after a switch to another id;
		// a null id counts as no id.
		saveKey = key(playerId == null ? "" : playerId);
	}

	// A random IV leads the Base64 text.
	@Override
	public String encrypt(String text) {
		try {
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, saveKey, new IvParameterSpec(iv));
			byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			// Output is the 16-byte IV followed by the ciphertext. For example, 5 bytes of text
			// pad to one 16-byte block, giving 32 bytes in all and 44 Base64 characters.
			byte[] out = Arrays.copyOf(iv, 16 + data.length);
			System.arraycopy(data, 0, out, 16, data.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// GameScreen logs the result outside its try, so anything unreadable gives "".
	@Override
	public String decrypt(String text) {
		try {
			byte[] in = Base64.getDecoder().decode(text);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// Input shorter than 16 bytes makes the IV spec throw IllegalArgumentException, which
			// is caught below like bad Base64.
			cipher.init(Cipher.DECRYPT_MODE, saveKey, new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return "";
		}
	}

	@Override
	public String encryptPlayerId(String playerId) {
		if (playerId == null || playerId.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, ID_KEY);
			// ECB uses no IV, so the same id always yields the same text; for example, a 10-byte
			// id pads to 16 bytes and encodes to 22 characters.
			return Base64.getUrlEncoder().withoutPadding().encodeToString(
					cipher.doFinal(playerId.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	// Anything that does not decrypt counts as no id.
	@Override
	public String decryptPlayerId(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, ID_KEY);
			return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return "";
		}
	}

	@Override
	public int getAudioSampleRate() {
		return 44100;
	}
}
