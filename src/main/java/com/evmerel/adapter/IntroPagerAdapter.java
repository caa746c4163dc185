package com.evmerel.adapter;

import android.support.v4.a.FragmentPagerAdapter;
import android.support.v4.a.l;
import android.support.v4.a.v;

import java.util.List;

/**
 * 碎片的滚动页：每页一个碎片
 */
public class IntroPagerAdapter extends FragmentPagerAdapter {

	private final List<l> fragments;

	public IntroPagerAdapter(v fragmentManager, List<l> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	@Override
	public l getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
