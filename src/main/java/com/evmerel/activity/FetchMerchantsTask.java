/*
 * Requests the merchant list for the screen's issueId and leaves the reply to its handler under
 * code 1.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载参与竞标的商户
 */
public class FetchMerchantsTask implements Runnable {

	private final MerchantListActivity activity;

	public FetchMerchantsTask(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("issueId", activity.issueId);
		HttpUtils.sendRequest(params, HttpUtils.url("getMerchantList"), activity.handler, 1);
	}
}
