// Stand-in for the support library's ViewPager: shows the current page of its adapter; setCurrentItem and a horizontal swipe change it.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
	public interface OnPageChangeListener {
		void onPageSelected(int position);
		default void onPageScrolled(int position, float offset, int offsetPixels) {}
		default void onPageScrollStateChanged(int state) {}
	}

	PagerAdapter adapter;
	final List<Object> items = new ArrayList<>();
	final List<OnPageChangeListener> listeners = new ArrayList<>();
	int current;
	float x0, y0;
	final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

	public ViewPager(Context c, AttributeSet a) { super(c, a); }

	public void setAdapter(PagerAdapter a) {
		if (adapter != null) { clear(); adapter.pager = null; }
		adapter = a;
		current = 0;
		if (a != null) { a.pager = this; populate(); }
	}

	public void a(OnPageChangeListener l) { listeners.add(l); }

	public void setCurrentItem(int i) {
		i = Math.max(0, Math.min(i, items.size() - 1));
		if (i == current) return;
		current = i;
		show();
		for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(i);
	}

	void clear() {
		for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, i, items.get(i));
		items.clear();
	}

	// Builds the pages again from the adapter (PagerAdapter.c()).
	void populate() {
		clear();
		for (int i = 0, n = adapter.getCount(); i < n; i++) items.add(adapter.instantiateItem(this, i));
		current = Math.max(0, Math.min(current, items.size() - 1));
		show();
	}

	void show() {
		Object page = current < items.size() ? items.get(current) : null;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.setVisibility(page != null && adapter.isViewFromObject(v, page) ? VISIBLE : GONE);
		}
	}

	@Override
	public void onViewAdded(View child) { super.onViewAdded(child); if (adapter != null) show(); }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { x0 = e.getX(); y0 = e.getY(); }
		float dx = Math.abs(e.getX() - x0);
		boolean drag = e.getActionMasked() == MotionEvent.ACTION_MOVE && dx > slop && dx > Math.abs(e.getY() - y0);
		if (drag) getParent().requestDisallowInterceptTouchEvent(true);
		return drag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dx = e.getX() - x0;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: x0 = e.getX(); y0 = e.getY(); break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - y0)) getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - y0)) setCurrentItem(current + (dx < 0 ? 1 : -1));
		}
		return true;
	}
}
