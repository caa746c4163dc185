/*
 * Posts the review text the activity holds, with its hotItemId and the saved userID. The reply
 * goes to the activity's handler as what 2, which ReviewHandler treats as the publish result.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论（what 2）
 */
public class PublishReviewTask implements Runnable {

	private final FoundReviewActivity activity;

	public PublishReviewTask(FoundReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotItemId", activity.hotItemId);
		params.put("userID", PrefUtils.getString(activity, "userInfor", "userID"));
		params.put("comment", activity.reviewContent);
		HttpUtils.sendRequest(params, HttpUtils.url("addComment"), activity.handler, 2);
	}
}
