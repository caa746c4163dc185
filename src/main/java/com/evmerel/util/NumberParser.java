package com.evmerel.util;

public class NumberParser {
	public static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	public static float parseFloat(String text, float fallback) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}
}
