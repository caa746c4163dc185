/*
 * FollowRequest configured with the unfollow action and what code 3.
 */
package com.evmerel.activity;

/**
 * 取消关注推荐人（what 3）
 */
public class UnfollowRequest extends FollowRequest {

	public UnfollowRequest(RecommenderCenterActivity activity) {
		super(activity, "unfollow", 3);
	}
}
