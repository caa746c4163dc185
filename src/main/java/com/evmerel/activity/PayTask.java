/*
 * Gets a payment charge in the background and acts on it on the main thread. doInBackground posts
 * channel, order number, user ID and amount as JSON to OrderInforActivity.payUrl. onPostExecute
 * then either launches Ping++ PaymentActivity with the charge or reports failure through
 * showPayResult.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;

/**
 * 支付：向数据服务请求支付凭据，有凭据时打开支付界面（请求码1），否则提示
 */
public class PayTask extends AsyncTask<PayParams, Void, String> {

	private final OrderInforActivity activity;

	public PayTask(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(PayParams... params) {
		// Only the first PayParams is used, so execute must be given at least one.
		PayParams p = params[0];
		try {
			JSONObject request = new JSONObject();
			request.put("channel", p.channel);
			request.put("order_no", p.orderNum);
			request.put("userID", p.userID);
			request.put("amount", p.amount);
			return OrderInforActivity.requestPay(OrderInforActivity.payUrl, request.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String charge) {
		// A null charge makes the JSONObject constructor throw, leaving this empty object;
		// has("id") is then false and the failure message is shown with an empty detail.
		JSONObject json = new JSONObject();
		try {
			json = new JSONObject(charge);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json.has("id")) {
			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
			activity.startActivityForResult(intent, 1);
		} else {
			activity.showPayResult("fail", "无法获取支付凭据", json.optString("message"));
		}
	}
}
