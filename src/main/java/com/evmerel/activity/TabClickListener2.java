package com.evmerel.activity;

import android.view.View;

/**
 * 点击标签翻到它的页面（标签的tag是页码）
 */
public class TabClickListener2 implements View.OnClickListener {

	private final DetailsMainActivity activity;

	public TabClickListener2(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem((Integer) v.getTag());
	}
}
