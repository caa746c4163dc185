/*
 * Opens RecommenderCenterActivity for the recommender shown on the detail screen, passing their
 * ID, nickname and avatar URL as extras. The values are read at click time, so they reflect the
 * details last bound.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击推荐人头像，进入达人中心
 */
public class UserImageClickListener implements View.OnClickListener {

	private final FoundRecommendDetailsActivity activity;

	public UserImageClickListener(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RecommenderCenterActivity.class);
		intent.putExtra("recommenderID", activity.recommenderId);
		intent.putExtra("recommenderNickname", activity.nickname);
		intent.putExtra("recommenderImgUrl", activity.drImg);
		activity.startActivity(intent);
	}
}
