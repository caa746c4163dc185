/*
 * Sends a follow request for the screen's user and recommender. The path and handler code are
 * fields, which the public constructor sets to follow and 2.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注推荐人（what 2）
 */
public class FollowRequest implements Runnable {

	private final RecommenderCenterActivity activity;
	private final String path;
	private final int what;

	public FollowRequest(RecommenderCenterActivity activity) {
		this(activity, "follow", 2);
	}

	/**
	 * Lets callers pass other pairs, for example code 3, which HeaderHandler takes as an unfollow
	 * reply.
	 */
	FollowRequest(RecommenderCenterActivity activity, String path, int what) {
		this.activity = activity;
		this.path = path;
		this.what = what;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		HttpUtils.sendRequest(params, HttpUtils.url(path), activity.handler, what);
	}
}
