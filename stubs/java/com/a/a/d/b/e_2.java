// Stand-in for the image loading library: disk cache strategy (NONE skips the disk cache).
package com.a.a.d.b;

public enum e_2 { NONE }
