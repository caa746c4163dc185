/*
 * Turns the pager to the page stored in the tapped view's tag, which must be an Integer index; for
 * example, tag 2 shows the third page.
 */
package com.evmerel.activity;

import android.view.View;

/**
 * 点击标签翻到它的页面（标签的tag是页码）
 */
public class DetailsTabClickListener implements View.OnClickListener {

	private final DetailsMainActivity activity;

	public DetailsTabClickListener(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem((Integer) v.getTag());
	}
}
