/*
 * Vertical layout that scrolls itself between 0 and maxScroll. dispatchTouchEvent resets the drag
 * state on each new touch and feeds the velocity tracker. onInterceptTouchEvent takes a vertical
 * drag only while the header can still move. onTouchEvent scrolls with the finger and flings on
 * release, and computeScroll plays the fling.
 */
package com.evmerel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.evmerel.activity.R;

/**
 * 顶部视图、指示条和ViewPager的纵向布局：上拉时顶部视图滑走，直到指示条停在顶部，
 * ViewPager占满指示条下面、底栏上面的部分
 */
public class StickyNavLayout extends LinearLayout {

	private View indicator;
	private ViewGroup pager;
	private int bottomHeight;
	private float lastY;
	private boolean dragging;
	private final int touchSlop;
	private final OverScroller scroller;
	private final VelocityTracker tracker = VelocityTracker.obtain();

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new OverScroller(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		indicator = findViewById(R.id.id_stickynavlayout_indicator);
		pager = (ViewGroup) findViewById(R.id.id_stickynavlayout_viewpager);
	}

	/** 底部留给底栏的高度 */
	public void setBottomLayoutHeight(int px) {
		bottomHeight = px;
		requestLayout();
	}

	public void setViewPagerVisibility(int visibility) {
		pager.setVisibility(visibility);
	}

	/** 屏幕上看得到的高度：自身高度，不超过父布局留给它的部分 */
	private int visibleHeight() {
		// The parent's height minus this view's top is the room left on screen. Before layout that
		// is zero or less, so the measured height is used instead.
		int h = ((View) getParent()).getHeight() - getTop();
		return h > 0 ? Math.min(h, getMeasuredHeight()) : getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pager.getVisibility() != GONE) {
			// Example: 800px visible, a 40px indicator and a 100px bottom bar give the pager
			// 660px. A bar taller than the room left clamps the height to zero.
			int h = Math.max(0, visibleHeight() - indicator.getMeasuredHeight() - bottomHeight);
			pager.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
	}

	/** 最多滑到指示条停在顶部；没有ViewPager时滑到顶部视图的底边露在底栏上面 */
	private int maxScroll() {
		int end = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != GONE) {
				end = Math.max(end, getChildAt(i).getBottom());
			}
		}
		// Example: children ending at 1300, a 100px bar and 800px visible allow 600px of
		// scrolling. Content that already fits gives zero.
		return Math.max(0, end + bottomHeight - visibleHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		// Every drag and fling step goes through this clamp, so scrollY stays within 0 to
		// maxScroll.
		super.scrollTo(x, Math.max(0, Math.min(y, maxScroll())));
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			tracker.clear();
			scroller.abortAnimation();
			lastY = e.getY();
			dragging = false;
		}
		tracker.addMovement(e);
		return super.dispatchTouchEvent(e);
	}

	/** 当前页面还能向上滚动 */
	private boolean pageCanScrollUp() {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getVisibility() == VISIBLE && page.canScrollVertically(-1)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		float dy = e.getY() - lastY;
		// lastY only moves once the slop is passed, so dy is measured from the down point or from
		// the last accepted move.
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop) {
			// 上拉：顶部视图还没滑走；下拉：已经滑动过，且当前页面已在顶部
			dragging = dy < 0 ? getScrollY() < maxScroll() : getScrollY() > 0 && !pageCanScrollUp();
			lastY = e.getY();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float y = e.getY();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - lastY) > touchSlop) {
				dragging = true;
				lastY = y;
			}
			if (dragging) {
				// Moving the finger up makes lastY - y positive and scrolls the header away: a
				// move from 500 to 470 scrolls 30px further.
				scrollTo(0, getScrollY() + (int) (lastY - y));
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				tracker.computeCurrentVelocity(1000);
				// The velocity is negated because an upward fling is negative yet must raise
				// scrollY. The fling is bounded to 0..maxScroll.
				scroller.fling(0, getScrollY(), 0, (int) -tracker.getYVelocity(), 0, 0, 0, maxScroll());
				postInvalidateOnAnimation();
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
		}
		return true;
	}
}
