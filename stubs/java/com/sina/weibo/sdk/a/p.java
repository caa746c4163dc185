// Stand-in for the Weibo share library's message: a is its text object.
package com.sina.weibo.sdk.a;

public class p {
	public h a;
}
