/*
 * When the collect animation ends, puts the animated view back to scale 1 and alpha 1, so it can
 * play again from the same state.
 */
package com.evmerel.activity;

import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 收藏动画结束：图片恢复原来的大小并重新显示
 */
public class DetailsCollectAnimationListener extends AnimatorListenerAdapter {

	private final View view;

	public DetailsCollectAnimationListener(DetailsMainActivity activity, View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setScaleX(1f);
		view.setScaleY(1f);
		view.setAlpha(1f);
	}
}
