package com.meltavio.mutisdk.library.util;

import java.util.Base64;

/**
 * Standard Base64 for ZipCodec: encode gives "" for null, decode gives null for "", null or bad
 * input.
 */
public class Base64Codec {

	public static String encode(byte[] data) {
		return data == null ? "" : Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		try {
			// Only the standard alphabet with padding is accepted, so URL-safe or line-wrapped
			// text yields null.
			return Base64.getDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
