/*
 * Chooses follow or unfollow from the screen's isFollowing flag, which the header handler sets
 * from server replies.
 */
package com.evmerel.activity;

import android.view.View;

/**
 * 关注按钮：已关注则取消关注，否则关注
 */
public class FollowClickListener implements View.OnClickListener {

	private final RecommenderCenterActivity activity;

	public FollowClickListener(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isFollowing) {
			activity.unfollow();
		} else {
			activity.follow();
		}
	}
}
