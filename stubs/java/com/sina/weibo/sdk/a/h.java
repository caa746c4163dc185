// Stand-in for the Weibo share library's text object: g is the text.
package com.sina.weibo.sdk.a;

public class h {
	public String g;
}
