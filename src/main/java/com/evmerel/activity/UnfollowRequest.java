package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消关注推荐人（what 3）
 */
public class UnfollowRequest implements Runnable {

	private final RecommenderCenterActivity activity;

	public UnfollowRequest(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		HttpUtils.sendRequest(params, HttpUtils.url("unfollow"), activity.handler, 3);
	}
}
