/*
 * Pages through a fixed list of ready-made views. It adds a view to the pager when its page is
 * created and removes it when the page is destroyed.
 */
package com.evmerel.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 推荐图片的滚动页：每页一张图片
 */
public class BannerPagerAdapter extends PagerAdapter {

	private final List views;

	public BannerPagerAdapter(Context context, List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) views.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so a view matches only its own page.
		return view == object;
	}
}
