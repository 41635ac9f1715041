package com.draretro.starcubes;

/**
 * Host cipher for the saves and the save key, plus the device's audio output rate.
 */
public interface Crypto {
	String encrypt(String text);

	// "" for text that encrypt did not make.
	String decrypt(String text);

	// Deterministic and safe as a preference key; "" gives the literal "".
	String encryptPlayerId(String playerId);

	// "" for null or "".
	String decryptPlayerId(String text);

	void setPlayerId(String playerId);

	int getAudioSampleRate();
}
