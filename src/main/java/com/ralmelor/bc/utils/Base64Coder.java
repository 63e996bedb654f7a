package com.ralmelor.bc.utils;

/**
 * Base64 encoding (standard alphabet, with padding) of a byte array into characters.
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return java.util.Base64.getEncoder().encodeToString(in).toCharArray();
	}
}
