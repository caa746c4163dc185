/*
 * Dismisses the task screen's current dialog when the button is tapped.
 */
package com.evmerel.activity;

import android.view.View;

/**
 * 关闭任务弹窗
 */
public class DialogButtonListener implements View.OnClickListener {

	private final UserTaskActivity activity;

	public DialogButtonListener(UserTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
