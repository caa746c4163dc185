/*
 * Reacts on the main thread to the save reply in msg.obj: a success reply closes the form, and any
 * other reply leaves it open.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evmerel.util.JsonUtils;

/**
 * 保存地址结果：成功关闭本页，失败恢复按钮
 */
public class AddSendAddressHandler extends Handler {

	private final AddSendAddressActivity activity;

	public AddSendAddressHandler(AddSendAddressActivity activity) {
		// Built on the main looper, so the activity's views can be touched here.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (JsonUtils.isSuccess((String) msg.obj)) {
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			// Makes the button pressable again so the user can retry after a failed save.
			activity.actionButton.setClickable(true);
		}
	}
}
