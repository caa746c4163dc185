package com.evmerel.util;

public class CircleTransformUtils {
	/** A new key on each call, so the image loader fetches the image again. */
	public static String getCacheKey() {
		return String.valueOf(System.currentTimeMillis());
	}
}
