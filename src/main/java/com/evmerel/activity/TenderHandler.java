/*
 * Handles the addTender reply. Success opens MyTenderListActivity and finishes the form, so back
 * does not return to it. Failure shows a toast and restores the submit button's label and
 * clickability.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.util.JsonUtils;

/**
 * 发标结果：成功打开我的标列表并关闭本页，失败恢复按钮
 */
public class TenderHandler extends Handler {

	private final MyTenderActivity activity;

	public TenderHandler(MyTenderActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (JsonUtils.isSuccess((String) msg.obj)) {
			Toast.makeText(activity, "发标成功", Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity, MyTenderListActivity.class));
			activity.finish();
		} else {
			Toast.makeText(activity, "发标失败", Toast.LENGTH_SHORT).show();
			activity.submitButton.setText("发标");
			activity.submitButton.setClickable(true);
		}
	}
}
