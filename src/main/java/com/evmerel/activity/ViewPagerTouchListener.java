/*
 * Turns off the activity's pull-to-refresh view while a finger is on the image pager and turns it
 * back on when the touch ends or is cancelled.
 */
package com.evmerel.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动图片时，下拉刷新不接手手势
 */
public class ViewPagerTouchListener implements View.OnTouchListener {

	private final FoundRecommendDetailsActivity activity;

	public ViewPagerTouchListener(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		activity.refreshView.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
		// Returning false leaves the event for the pager itself to handle.
		return false;
	}
}
