/*
 * Sends a type 2 collect request for the recommendation's item ID, and leaves the reply to the
 * activity's handler under code 5.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏该条推荐（type 2），结果为what 5
 */
public class CollectTask implements Runnable {

	private final FoundRecommendDetailsActivity activity;

	public CollectTask(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("groupRowKey", activity.itemId);
		// Type 2 keeps this apart from the type 1 product collect.
		params.put("type", "2");
		HttpUtils.sendRequest(params, HttpUtils.url("collect"), activity.handler, 5);
	}
}
