/*
 * Switches the pager to the clicked tab's page; each tab view must carry an Integer tag, or the
 * cast fails.
 */
package com.evmerel.activity;

import android.view.View;

/**
 * 点击标签，显示它的页面（标签的tag为序号）
 */
public class TabClickListener implements View.OnClickListener {

	private final RecommenderCenterActivity activity;

	public TabClickListener(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem((Integer) v.getTag());
	}
}
