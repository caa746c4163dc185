// Stand-in for the Weibo share library's answer handler.
package com.sina.weibo.sdk.a.a;

public interface f {
	void a(c_2 response);
}
