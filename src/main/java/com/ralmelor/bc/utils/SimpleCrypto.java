package com.ralmelor.bc.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the credentials kept in the preferences. Mode 2 encrypts with AES (a key derived from
 * the master key, a random IV stored in front of the data); mode 0 only obfuscates (the text is
 * XORed with the master key). Both give Base64 text; a null text stays null.
 */
public class SimpleCrypto {

	public static String encrypt(String masterKey, String text, long mode) throws Exception {
		if (text == null)
			return null;
		byte[] clear = text.getBytes(StandardCharsets.UTF_8);
		if (mode < 2)
			return Base64.encodeToString(xor(masterKey, clear), Base64.NO_WRAP);
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key(masterKey), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(clear);
		byte[] out = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String masterKey, String encrypted, long mode) throws Exception {
		if (encrypted == null)
			return null;
		byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
		if (mode < 2)
			return new String(xor(masterKey, data), StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key(masterKey), new IvParameterSpec(data, 0, 16));
		return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec key(String masterKey) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(masterKey.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	private static byte[] xor(String masterKey, byte[] data) {
		byte[] key = masterKey.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			out[i] = (byte) (data[i] ^ key[i % key.length]);
		return out;
	}
}
