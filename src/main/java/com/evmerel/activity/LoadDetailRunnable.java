/*
 * Fetches product details for the activity's groupRowKey and userID on the calling thread. It then
 * posts the response text to the activity's messageHandler as what 1, where MessageHandler
 * displays it.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载商品详情，结果作为what 1发给详情页
 */
public class LoadDetailRunnable implements Runnable {

	private final DetailsMainActivity activity;

	public LoadDetailRunnable(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupRowKey", activity.groupRowKey);
		params.put("userID", activity.userId);
		// The request blocks until it returns, so this must run off the main thread; whatever
		// sendRequest returns is posted unchanged as the message object.
		activity.messageHandler.obtainMessage(1, HttpUtils.sendRequest(params, HttpUtils.url("getDetails"))).sendToTarget();
	}
}
