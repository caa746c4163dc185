/*
 * Requests the recommendation details for the screen's hotItemId and userID. The reply goes to its
 * handler as what 1, the code RecommendHandler binds to the detail view.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载推荐详情
 */
public class LoadDetailsTask implements Runnable {

	private final FoundRecommendDetailsActivity activity;

	public LoadDetailsTask(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotItemId", activity.hotItemId);
		params.put("userID", activity.userId);
		HttpUtils.sendRequest(params, HttpUtils.url("getRecommendDetails"), activity.handler, 1);
	}
}
