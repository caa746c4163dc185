/*
 * Sends a type 1 collect request for the detail screen's product and waits for the reply. It then
 * posts an empty message to the message handler: 3 on success, 4 otherwise.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏商品：成功发what 3，失败发what 4
 */
public class CollectRunnable implements Runnable {

	private final DetailsMainActivity activity;

	public CollectRunnable(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", activity.userId);
		params.put("groupRowKey", activity.groupRowKey);
		params.put("type", "1");
		boolean ok = JsonUtils.isSuccess(HttpUtils.sendRequest(params, HttpUtils.url("collect")));
		activity.messageHandler.sendEmptyMessage(ok ? 3 : 4);
	}
}
