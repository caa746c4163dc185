/*
 * Sends the addOrder request with the saved userID and the activity's issueId, bid and address
 * JSON. The reply goes to the activity's handler as what 1, which OrderHandler reads as the order
 * result.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单：发标、所选商户的标和收货地址
 */
public class OrderSubmitter implements Runnable {

	private final SubmitOrderActivity activity;

	public OrderSubmitter(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The user ID is read from the "userInfor" preferences that login writes.
		params.put("userID", PrefUtils.getString(activity.getApplicationContext(), "userInfor", "userID"));
		params.put("issueId", activity.issueId);
		params.put("bid", activity.bid);
		params.put("address", activity.addressJson);
		HttpUtils.sendRequest(params, HttpUtils.url("addOrder"), activity.handler, 1);
	}
}
