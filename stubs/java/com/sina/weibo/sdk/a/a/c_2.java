// Stand-in for the Weibo share library's answer: b is the code, 0 done, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.a.a;

public class c_2 {
	public int b;
}
