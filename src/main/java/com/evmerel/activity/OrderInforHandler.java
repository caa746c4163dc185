/*
 * Shows the outcome of an updateOrder request. On result "1" it writes the label for the requested
 * nextStatus and hides both action buttons; otherwise it toasts the server's message.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * 订单状态更新结果：显示新状态（待发货、已收货、已取消都不再有按钮），被拒绝时提示
 */
public class OrderInforHandler extends Handler {

	private final OrderInforActivity activity;

	public OrderInforHandler(OrderInforActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Starts as an empty object, so a failed parse still reaches the else branch, with an
		// empty message in the toast.
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject((String) msg.obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ("1".equals(json.optString("result"))) {
			// nextStatus "1" maps to 待发货, "3" to 已收货, and any other value to 已取消.
			String status = "1".equals(activity.nextStatus) ? "待发货" : "3".equals(activity.nextStatus) ? "已收货" : "已取消";
			((TextView) activity.findViewById(R.id.order_status)).setText(status);
			activity.actionButton.setVisibility(View.GONE);
			activity.cancelButton.setVisibility(View.GONE);
		} else {
			Toast.makeText(activity, "订单状态更新失败 " + json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
