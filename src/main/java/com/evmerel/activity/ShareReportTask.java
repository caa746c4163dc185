/*
 * Tells the server the saved user shared once by sending their userID to the share endpoint; the
 * reply is not used.
 */
package com.evmerel.activity;

import android.content.Context;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报一次分享
 */
public class ShareReportTask implements Runnable {

	private final Context context;

	public ShareReportTask(Context context) {
		// Keeps the application context rather than the screen passed in, since the task can
		// outlive that screen.
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefUtils.getString(context, "userInfor", "userID"));
		HttpUtils.sendRequest(params, HttpUtils.url("share"));
	}
}
