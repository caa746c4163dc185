/*
 * Review screen handler. what 1 loads the review list. what 2 reports a publish attempt and
 * restores the publish button; on success it clears the input and fetches reviews again so the new
 * one appears.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.util.JsonUtils;

/**
 * 评论页：1 评论列表，2 发表结果
 */
public class ReviewHandler extends Handler {

	private final FoundReviewActivity activity;

	public ReviewHandler(FoundReviewActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadReviews((String) msg.obj);
		} else if (msg.what == 2) {
			boolean ok = JsonUtils.isSuccess((String) msg.obj);
			Toast.makeText(activity.getApplicationContext(), ok ? "评论成功" : "评论失败，请重试", Toast.LENGTH_SHORT).show();
			// The button is restored for both outcomes so the user can publish again or retry.
			activity.publishButton.setText("发表");
			activity.publishButton.setClickable(true);
			if (ok) {
				activity.inputEditText.setText("");
				activity.fetchReviews();
			}
		}
	}
}
