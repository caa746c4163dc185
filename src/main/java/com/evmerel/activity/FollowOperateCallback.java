/*
 * Toggles a row's follow label, both in the stored row map and on the button, then asks the screen
 * to send the toggle for that row's id.
 */
package com.evmerel.activity;

import android.widget.TextView;

import com.evmerel.adapter.FollowListAdapter;

import java.util.HashMap;

/**
 * 关注列表某行的按钮：切换关注，按钮文字在"已关注"和"+关注"之间切换
 */
public class FollowOperateCallback implements FollowListAdapter.OnFollowOperateListener {

	private final UserFollowListActivity activity;

	public FollowOperateCallback(UserFollowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFollowOperate(TextView button, int position) {
		HashMap<String, String> item = activity.followItems.get(position);
		// Any value other than 已关注 counts as not followed, so that row becomes 已关注.
		String label = "已关注".equals(item.get("item_isfollow")) ? "+关注" : "已关注";
		item.put("item_isfollow", label);
		button.setText(label);
		activity.followUser(item.get("item_id"));
	}
}
