/*
 * Opens the recommender centre for the tapped row of the follow list, passing the row's id,
 * nickname and image address.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

import com.evmerel.adapter.FollowListAdapter;

import java.util.HashMap;

/**
 * 点击关注列表的一行，进入该推荐人的达人中心
 */
public class FollowItemClickCallback implements FollowListAdapter.OnItemClickListener {

	private final UserFollowListActivity activity;

	public FollowItemClickCallback(UserFollowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The position indexes followItems directly, so the adapter's rows must be in the same
		// order.
		HashMap<String, String> item = activity.followItems.get(position);
		Intent intent = new Intent(activity, RecommenderCenterActivity.class);
		intent.putExtra("recommenderID", item.get("item_id"));
		intent.putExtra("recommenderNickname", item.get("item_nickname"));
		intent.putExtra("recommenderImgUrl", item.get("item_img"));
		activity.startActivity(intent);
	}
}
