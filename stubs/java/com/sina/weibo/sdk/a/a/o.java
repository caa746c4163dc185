// Stand-in for the Weibo share library: gives the share API object for an app key.
package com.sina.weibo.sdk.a.a;

import android.content.Context;

public class o {
	public static g a(Context context, String appKey) {
		return new g(context, appKey);
	}
}
