// Stand-in for the image loading library: the long-named entry to the same loader as h_2.
package com.a.a;

import android.content.Context;

public class Glide extends h_2 {
	Glide(Context c) { super(c); }

	public static Glide with(Context c) { return new Glide(c); }

	public Request load(String url) { return a(url); }
}
