/*
 * When the collect animation ends, resets the animated view to full size and opacity, and
 * re-enables the collect button only if no user ID is set.
 */
package com.evmerel.activity;

import android.text.TextUtils;
import android.view.View;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 收藏动画结束：图片恢复原来的大小并重新显示；未登录时没有发出收藏请求，收藏按钮恢复可点
 */
public class CollectAnimationListener extends AnimatorListenerAdapter {

	private final FoundRecommendDetailsActivity activity;
	private final View view;

	public CollectAnimationListener(FoundRecommendDetailsActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setScaleX(1.0f);
		view.setScaleY(1.0f);
		view.setAlpha(1.0f);
		// If a user ID is set, the button is left as it is.
		if (TextUtils.isEmpty(activity.userId)) {
			activity.collectionLayout.setEnabled(true);
		}
	}
}
