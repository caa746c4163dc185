/*
 * Keeps the tab row in step with the pager by passing each selected page index to selectTab.
 */
package com.evmerel.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签
 */
public class DetailsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final DetailsMainActivity activity;

	public DetailsPageChangeListener(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
