/*
 * Sends a follow request, waits for the reply and posts an empty message to the detail screen's
 * handler: the success code if the reply counts as success, the failure code otherwise.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注推荐人：成功为what 2（已关注），失败为what 3（按钮恢复为可关注）
 */
public class FollowTask implements Runnable {

	private final FoundRecommendDetailsActivity activity;
	private final String path;
	/**
	 * The codes are posted with no payload, so the handler learns only whether the request
	 * succeeded.
	 */
	private final int success, failure;

	public FollowTask(FoundRecommendDetailsActivity activity) {
		this(activity, "follow", 2, 3);
	}

	FollowTask(FoundRecommendDetailsActivity activity, String path, int success, int failure) {
		this.activity = activity;
		this.path = path;
		this.success = success;
		this.failure = failure;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		activity.handler.sendEmptyMessage(JsonUtils.isSuccess(HttpUtils.sendRequest(params, HttpUtils.url(path))) ? success : failure);
	}
}
