/*
 * Shifts the whole canvas right so a left compound drawable and its text are drawn centred
 * together in the view's width.
 */
package com.evmerel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 将TextView的左侧图标与文本内容整体居中
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable leftDrawable = drawables[0];
			if (leftDrawable != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int padding = getCompoundDrawablePadding();
				int drawableWidth = leftDrawable.getIntrinsicWidth();
				float contentWidth = drawableWidth + textWidth + padding;
				// Shift is half the spare width. For example, width 300, icon 40, padding 10 and
				// text 150 give content 200, so a 50px shift. Text wider than the view gives a
				// negative shift.
				canvas.translate((getWidth() - contentWidth) / 2.0F, 0.0F);
			}
		}
		// With no left drawable the canvas is not moved, so drawing is plain TextView drawing.
		super.onDraw(canvas);
	}
}
