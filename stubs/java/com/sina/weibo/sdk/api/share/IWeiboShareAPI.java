// Stand-in for the Weibo share library's API object (an interface there, one class here).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IWeiboShareAPI {
	final Context context;
	final String appKey;
	boolean registered;

	IWeiboShareAPI(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	/** Registers the app with the share service. */
	public boolean registerApp() {
		registered = true;
		return true;
	}

	/**
	 * Sends a share request. The stand-in answers as the service does once the user confirms: it
	 * starts the sending activity again with the answer (extra "weibo_resp_code", 0), for its onNewIntent.
	 */
	public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
		if (!registered) return false;
		activity.startActivity(new Intent(activity, activity.getClass())
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("weibo_resp_code", 0));
		return true;
	}

	/** Hands the answer an intent carries to the handler; false when it carries none. */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra("weibo_resp_code")) return false;
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra("weibo_resp_code", 2);
		handler.onResponse(response);
		return true;
	}
}
