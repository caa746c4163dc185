// Stand-in for the pull-to-refresh library's PullToRefreshView: a pull down on its content calls the listener's onRefresh(); setRefreshing(false) ends it.
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshView extends FrameLayout {
	public interface OnRefreshListener {
		void onRefresh();
	}

	OnRefreshListener listener;
	boolean refreshing, dragging;
	float y0;
	final float distance = 64 * getResources().getDisplayMetrics().density;
	final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	public PullToRefreshView(Context c, AttributeSet a) { super(c, a); }

	public void setOnRefreshListener(OnRefreshListener l) { listener = l; }

	// While refreshing the content stays lowered by half the pull distance.
	public void setRefreshing(boolean r) {
		refreshing = r;
		View content = getChildAt(0);
		// The stub only slides the first child down and back; the library's view also draws its
		// own animated refresh picture in the space above the content, which this stub never
		// draws.
		if (content != null) content.animate().translationY(r ? distance / 2 : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		View content = getChildAt(0);
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { y0 = e.getY(); dragging = false; }
		else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && !refreshing && e.getY() - y0 > slop
				&& (content == null || !content.canScrollVertically(-1))) dragging = true;
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		View content = getChildAt(0);
		float dy = e.getY() - y0;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: y0 = e.getY(); return true;
			case MotionEvent.ACTION_MOVE:
				if (content != null && !refreshing && isEnabled()) content.setTranslationY(Math.max(0, Math.min(dy / 2, distance)));
				return true;
			case MotionEvent.ACTION_UP:
				if (!refreshing && isEnabled() && dy > distance) {
					setRefreshing(true);
					if (listener != null) listener.onRefresh();
					return true;
				}
			case MotionEvent.ACTION_CANCEL:
				if (content != null && !refreshing) content.animate().translationY(0);
		}
		return true;
	}
}
