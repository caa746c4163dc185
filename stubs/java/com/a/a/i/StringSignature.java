// Stand-in for the image loading library: the long-named signature, same as c_2.
package com.a.a.i;

public class StringSignature extends c_2 {
	public StringSignature(String key) { super(key); }
}
