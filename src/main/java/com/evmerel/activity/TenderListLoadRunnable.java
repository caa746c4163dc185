/*
 * Requests the saved user's tender list and routes the reply to the activity's handler as what 1.
 * TenderListHandler accepts any code, so the number only labels the message.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载我的标列表
 */
public class TenderListLoadRunnable implements Runnable {

	private final MyTenderListActivity activity;

	public TenderListLoadRunnable(MyTenderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefUtils.getString(activity.getApplicationContext(), "userInfor", "userID"));
		HttpUtils.sendRequest(params, HttpUtils.url("getTenderList"), activity.handler, 1);
	}
}
