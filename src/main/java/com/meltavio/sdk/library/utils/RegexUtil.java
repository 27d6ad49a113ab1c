package com.meltavio.sdk.library.utils;

import java.util.regex.Pattern;

public class RegexUtil {

	/** True when the whole input matches regex; a null input never matches. */
	public static boolean matches(String input, String regex) {
		// Pattern.matches needs the whole input to match, and it compiles regex on every call.
		return input != null && Pattern.matches(regex, input);
	}
}
