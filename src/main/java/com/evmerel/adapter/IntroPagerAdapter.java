/*
 * ViewPager adapter whose pages are the Fragment objects in a list the caller owns. getItem casts
 * the element at the given position, and getCount is the list's current size.
 */
package com.evmerel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器，列表由调用方持有，变化后调用notifyDataSetChanged()刷新
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

	private final List fragments;

	public IntroPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
