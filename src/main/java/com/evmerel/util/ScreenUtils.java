/*
 * measureHeight measures a view at exactly the screen width with unbounded height and returns the
 * height it asks for. That result also stays as the view's measured size.
 */
package com.evmerel.util;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

public class ScreenUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The height the view takes at the screen's width. */
	public static int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(getScreenWidth(view.getContext()), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}
}
