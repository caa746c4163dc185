/*
 * Requests the comments for the screen's hotItemId and leaves the reply to its handler under code
 * 1.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取评论列表（what 1）
 */
public class FetchReviewsTask implements Runnable {

	private final FoundReviewActivity activity;

	public FetchReviewsTask(FoundReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotItemId", activity.hotItemId);
		HttpUtils.sendRequest(params, HttpUtils.url("getComments"), activity.handler, 1);
	}
}
