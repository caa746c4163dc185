/*
 * Requests the comment list for the hotItemId held by the recommendation detail screen. The reply
 * goes to that screen's handler under what code 4, which RecommendHandler shows as comments.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载评论列表（what 4）
 */
public class LoadCommentsTask implements Runnable {

	private final FoundRecommendDetailsActivity activity;

	public LoadCommentsTask(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotItemId", activity.hotItemId);
		HttpUtils.sendRequest(params, HttpUtils.url("getComments"), activity.handler, 4);
	}
}
