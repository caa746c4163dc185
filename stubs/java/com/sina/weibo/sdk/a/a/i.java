// Stand-in for the Weibo share library's share request: a the transaction, b the message.
package com.sina.weibo.sdk.a.a;

import com.sina.weibo.sdk.a.p;

public class i {
	public String a;
	public p b;
}
