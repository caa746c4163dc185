/*
 * Main-thread handler for the product detail screen. It binds details once, dismisses the loading
 * dialog, and marks the item as collected when the server reports it. After a collect request
 * returns, it re-enables the collection button.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.util.DialogUtils;

import org.json.JSONObject;

/**
 * 详情页：what 1 显示详情，what 3 收藏成功，what 4 收藏失败
 */
public class MessageHandler extends Handler {

	private final DetailsMainActivity activity;
	/** 详情已显示：登录后再次加载时只更新收藏状态 */
	private boolean bound;

	public MessageHandler(DetailsMainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity is destroyed are dropped, so no destroyed view
		// is touched.
		if (activity.isDestroyed()) {
			return;
		}
		switch (msg.what) {
		case 1:
			String details = (String) msg.obj;
			if (!bound) {
				activity.parseDetails(details);
			}
			// Only a non-empty reply sets bound. A null or empty first reply leaves it false, so
			// the next what-1 reply is still parsed.
			bound |= !TextUtils.isEmpty(details);
			DialogUtils.dismissDialog(activity.loadingDialog);
			try {
				// An isCollect of "1" marks the item collected; a null or malformed reply throws
				// here and leaves the collected state as it was.
				if ("1".equals(new JSONObject(details).optString("isCollect"))) {
					collected();
				}
			} catch (Exception e) {
				// 网络错误或数据错误
			}
			break;
		case 3:
			collected();
			activity.collectionLayout.setEnabled(true);
			break;
		case 4:
			Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
			activity.collectionLayout.setEnabled(true);
			break;
		}
	}

	private void collected() {
		activity.collected = true;
		activity.collectionBtnText.setText("已收藏");
	}
}
