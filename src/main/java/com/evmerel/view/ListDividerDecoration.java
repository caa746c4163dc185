/*
 * Draws a line along the bottom edge of visible rows, half a dp thick.
 */
package com.evmerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin grey line under each row of a vertical list (the callers pass LinearLayoutManager.VERTICAL).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
	private final float size;
	private final Paint paint = new Paint();

	public ListDividerDecoration(Context context, int orientation) {
		// The thickness is never below one pixel: at density 3 it is 1.5px, and at density 1 the
		// 0.5px is raised to 1.
		size = Math.max(1, context.getResources().getDisplayMetrics().density / 2);
		paint.setColor(0xFFE5E5E5);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView rows, RecyclerView.State state) {
		// The loop stops one short, so no line is drawn under the last attached row.
		for (int i = 0; i < rows.getChildCount() - 1; i++) {
			View r = rows.getChildAt(i);
			c.drawRect(r.getLeft(), r.getBottom() - size, r.getRight(), r.getBottom(), paint);
		}
	}
}
