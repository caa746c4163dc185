/*
 * Keeps the tab row in step with swipes by passing each selected page position to
 * RecommenderCenterActivity.selectTab.
 */
package com.evmerel.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final RecommenderCenterActivity activity;

	public PageChangeListener(RecommenderCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
