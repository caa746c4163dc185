/*
 * Handles the addOrder reply on the main thread. A result of "1" opens OrderInforActivity with the
 * new order number and status, plus the address and product fields kept by SubmitOrderActivity.
 * Any other reply shows a toast and makes the submit button clickable again.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * 订单提交结果：成功打开订单详情，失败恢复按钮
 */
public class OrderHandler extends Handler {

	private final SubmitOrderActivity activity;

	public OrderHandler(SubmitOrderActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json = null;
		try {
			// A null or malformed reply leaves json null, which takes the failure branch.
			json = new JSONObject((String) msg.obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json != null && "1".equals(json.optString("result"))) {
			Intent intent = new Intent(activity, OrderInforActivity.class);
			intent.putExtra("aa", "submitOrder");
			intent.putExtra("orderNum", json.optString("orderNum"));
			intent.putExtra("orderStatus", json.optString("orderStatus"));
			intent.putExtra("aAddress", activity.addressJson);
			intent.putExtra("productImg", activity.productImgUrl);
			intent.putExtra("productTitle", activity.productTitle);
			intent.putExtra("productPrice", activity.merchantPrice);
			intent.putExtra("productNum", activity.productNum);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "订单提交失败", Toast.LENGTH_SHORT).show();
			activity.submitButton.setClickable(true);
		}
	}
}
