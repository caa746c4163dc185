/*
 * Passes each page selection of the image pager to FoundRecommendDetailsActivity, which moves its
 * dot indicator to that position.
 */
package com.evmerel.activity;

import android.support.v4.view.ViewPager;

/**
 * 图片翻页时更新小白点
 */
public class ViewPagerChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final FoundRecommendDetailsActivity activity;

	public ViewPagerChangeListener(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateBannerIndicator(position);
	}
}
