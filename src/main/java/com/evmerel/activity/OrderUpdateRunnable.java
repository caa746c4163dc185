/*
 * Asks the server to move order orderNum to the activity's nextStatus. The reply goes to the
 * activity's handler as what 1, and OrderInforHandler uses the same nextStatus to label the
 * result.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新订单状态为nextStatus
 */
public class OrderUpdateRunnable implements Runnable {

	private final OrderInforActivity activity;

	public OrderUpdateRunnable(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNum", activity.orderNum);
		params.put("status", activity.nextStatus);
		HttpUtils.sendRequest(params, HttpUtils.url("updateOrder"), activity.handler, 1);
	}
}
