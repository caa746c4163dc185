/*
 * Requests the recommender's profile for the viewing userID and the activity's recommenderID. The
 * reply goes to the activity's handler as what 1.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载推荐人的信息（what 1）
 */
public class UserInfoLoader implements Runnable {

	private final RecommenderCenterActivity activity;

	public UserInfoLoader(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		HttpUtils.sendRequest(params, HttpUtils.url("getRecommender"), activity.handler, 1);
	}
}
