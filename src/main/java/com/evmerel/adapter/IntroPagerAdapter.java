package com.evmerel.adapter;

import android.support.v4.a.FragmentPagerAdapter;
import android.support.v4.a.l;
import android.support.v4.a.v;

import java.util.List;

/**
 * 以Fragment列表为页面的ViewPager适配器，列表由调用方持有，变化后调用c()刷新
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

	private final List fragments;

	public IntroPagerAdapter(v fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public l getItem(int position) {
		return (l) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
