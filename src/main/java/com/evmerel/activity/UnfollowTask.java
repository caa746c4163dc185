/*
 * FollowTask configured with the unfollow action, success code 3 and failure code 2.
 */
package com.evmerel.activity;

/**
 * 取消关注推荐人：成功为what 3（+关注），失败为what 2（仍为已关注）
 */
public class UnfollowTask extends FollowTask {

	public UnfollowTask(FoundRecommendDetailsActivity activity) {
		super(activity, "unfollow", 3, 2);
	}
}
