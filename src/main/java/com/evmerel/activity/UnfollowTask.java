package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 取消关注推荐人：成功为what 3（+关注），失败为what 2（仍为已关注）
 */
public class UnfollowTask implements Runnable {

	private final FoundRecommendDetailsActivity activity;

	public UnfollowTask(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("recommenderID", activity.recommenderId);
		int what = 2;
		try {
			if ("1".equals(new JSONObject(HttpUtils.sendRequest(params, HttpUtils.url("unfollow"))).optString("result"))) {
				what = 3;
			}
		} catch (Exception e) {
		}
		activity.handler.sendEmptyMessage(what);
	}
}
