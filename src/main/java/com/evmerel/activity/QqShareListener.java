/*
 * Receives the QQ share callback. Each outcome shows a long toast, and only completion also calls
 * reportShareSuccess on the settings screen.
 */
package com.evmerel.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;

/**
 * QQ分享结果：成功时提示并上报分享
 */
public class QqShareListener implements IUiListener {

	private final UserSettingsActivity activity;

	public QqShareListener(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
		// Reporting follows the toast on every completion callback, without checking the response
		// object.
		activity.reportShareSuccess();
	}

	@Override
	public void onError(Object error) {
		Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "分享取消", Toast.LENGTH_LONG).show();
	}
}
