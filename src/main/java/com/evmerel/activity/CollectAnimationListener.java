package com.evmerel.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 收藏动画结束：图片恢复原来的大小并重新显示
 */
public class CollectAnimationListener extends AnimatorListenerAdapter {

	private final View view;

	public CollectAnimationListener(FoundRecommendDetailsActivity activity, View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setScaleX(1.0f);
		view.setScaleY(1.0f);
		view.setAlpha(1.0f);
	}
}
