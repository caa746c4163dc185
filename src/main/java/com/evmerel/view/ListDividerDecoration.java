package com.evmerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A thin grey line between the rows of a list: under each row for orientation 1 (vertical), right
 * of each one otherwise.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
	private final boolean vertical;
	private final float size;
	private final Paint paint = new Paint();

	public ListDividerDecoration(Context context, int orientation) {
		vertical = orientation == 1;
		size = Math.max(1, context.getResources().getDisplayMetrics().density / 2);
		paint.setColor(0xFFE5E5E5);
	}

	@Override
	public void onDraw(Canvas c, ViewGroup rows) {
		for (int i = 0; i < rows.getChildCount() - 1; i++) {
			View r = rows.getChildAt(i);
			if (vertical) {
				c.drawRect(r.getLeft(), r.getBottom() - size, r.getRight(), r.getBottom(), paint);
			} else {
				c.drawRect(r.getRight() - size, r.getTop(), r.getRight(), r.getBottom(), paint);
			}
		}
	}
}
