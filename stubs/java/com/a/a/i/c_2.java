// Stand-in for the image loading library: a signature whose text is part of the cache key.
package com.a.a.i;

public class c_2 {
	public final String key;

	public c_2(String key) { this.key = key; }
}
