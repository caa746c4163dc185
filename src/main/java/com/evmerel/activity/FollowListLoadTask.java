/*
 * Fetches the user's follow list and posts the reply text to the handler in both cases: as what 0
 * when it is a list answer, and as what 1 otherwise.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载关注列表：what 0 带返回文本（空文本即没有关注），what 1 加载失败
 */
public class FollowListLoadTask implements Runnable {

	private final UserFollowListActivity activity;

	public FollowListLoadTask(UserFollowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		String result = HttpUtils.sendRequest(params, HttpUtils.url("getFollowList"));
		activity.handler.obtainMessage(JsonUtils.isListAnswer(result) ? 0 : 1, result).sendToTarget();
	}
}
