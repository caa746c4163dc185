/*
 * Sends a follow toggle for one recommender on behalf of the list's user; the reply string is not
 * read.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换对某个推荐人的关注
 */
public class FollowChangeTask implements Runnable {

	private final UserFollowListActivity activity;
	/**
	 * Set per task, so each tapped row needs its own instance.
	 */
	private final String recommenderId;

	public FollowChangeTask(UserFollowListActivity activity, String recommenderId) {
		this.activity = activity;
		this.recommenderId = recommenderId;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", recommenderId);
		HttpUtils.sendRequest(params, HttpUtils.url("changeFollow"));
	}
}
