// Stand-in for libGDX's BufferUtils: c(n) newIntBuffer.
package com.badlogic.gdx.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class BufferUtils {
	public static IntBuffer c(int numInts) {
		return ByteBuffer.allocateDirect(numInts * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}
}
