package com.evmerel.util;

public class NumberParser {
	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** An amount as text, with no decimal part when it is whole: 194.0 gives "194", 199.9 gives "199.9". */
	public static String amountText(float amount) {
		return amount == (int) amount ? "" + (int) amount : "" + amount;
	}

	public static float parseFloat(String text, float fallback) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
