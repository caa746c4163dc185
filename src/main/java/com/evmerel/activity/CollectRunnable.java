package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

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
		String result = HttpUtils.sendRequest(params, HttpUtils.url("collect"));
		boolean ok = false;
		try {
			ok = "1".equals(new JSONObject(result).optString("result"));
		} catch (Exception e) {
			// 网络错误或数据错误
		}
		activity.messageHandler.sendEmptyMessage(ok ? 3 : 4);
	}
}
