package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注推荐人（what 2）
 */
public class FollowRequest implements Runnable {

	private final RecommenderCenterActivity activity;

	public FollowRequest(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		HttpUtils.sendRequest(params, HttpUtils.url("follow"), activity.handler, 2);
	}
}
