// Stand-in for the support library's SwipeRefreshLayout: a pull down on its content calls onRefresh().
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
	public interface OnRefreshListener { void onRefresh(); }

	OnRefreshListener listener;
	boolean refreshing, dragging;
	float startY;
	int[] colors;
	final float distance = 64 * getResources().getDisplayMetrics().density;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SwipeRefreshLayout(Context c, AttributeSet a) {
		super(c, a);
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener l) { listener = l; }

	public void setRefreshing(boolean r) { refreshing = r; invalidate(); }

	public void setColorSchemeResources(int... ids) { colors = ids; }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		View child = getChildAt(0);
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) { startY = e.getY(); dragging = false; }
		else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& e.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& (child == null || !child.canScrollVertically(-1))) dragging = true;
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		View child = getChildAt(0);
		float dy = e.getY() - startY;
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = e.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (child != null && !refreshing) child.setTranslationY(Math.max(0, Math.min(dy / 2, distance)));
				return true;
			case MotionEvent.ACTION_UP:
				if (!refreshing && dy > distance) {
					setRefreshing(true);
					if (listener != null) listener.onRefresh();
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				if (child != null) child.setTranslationY(0);
				dragging = false;
				return true;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas c) {
		super.dispatchDraw(c);
		if (!refreshing) return;
		paint.setColor(colors == null ? Color.GRAY : getContext().getColor(colors[0]));
		c.drawCircle(getWidth() / 2f, distance / 2, distance / 4, paint);
	}
}
