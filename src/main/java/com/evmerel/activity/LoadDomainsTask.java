/*
 * Fetches one page of the merchant list for a product, sending groupRowKey and the activity's
 * current page number. The response text is posted to the activity's handler as what 1.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载商家列表的一页
 */
public class LoadDomainsTask implements Runnable {

	private final DetailsDomainListActivity activity;

	public LoadDomainsTask(DetailsDomainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupRowKey", activity.groupRowKey);
		// page is read when the task runs, so the activity must set it before starting the task.
		params.put("page", String.valueOf(activity.page));
		activity.handler.obtainMessage(1, HttpUtils.sendRequest(params, HttpUtils.url("getDomainList"))).sendToTarget();
	}
}
