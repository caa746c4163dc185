/*
 * Records the opened product in the local browse history. It downloads the product details and
 * copies image, title, price and a seller-count label into a row map. That row is stored through
 * BrowseRecordStore under the userLogin value saved at login.
 */
package com.evmerel.activity;

import com.evmerel.db.BrowseRecordStore;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 把打开的商品记入当前用户（userInfor/userLogin）的浏览历史
 */
public class LoadHistoryRunnable implements Runnable {

	private final DetailsMainActivity activity;

	public LoadHistoryRunnable(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupRowKey", activity.groupRowKey);
		String result = HttpUtils.sendRequest(params, HttpUtils.url("getDetails"));
		try {
			JSONObject details = new JSONObject(result);
			Map<String, String> record = new HashMap<String, String>();
			record.put("groupRowKey", activity.groupRowKey);
			record.put("item_img", details.optString("bigImg"));
			record.put("item_title", details.optString("title"));
			record.put("item_price", details.optString("price"));
			// The label counts the entries in the details' page array, so three entries give
			// "3家商城有售". If page is absent, optJSONArray returns null, the length call throws, and
			// the catch skips recording.
			record.put("item_offer", details.optJSONArray("page").length() + "家商城有售");
			BrowseRecordStore store = new BrowseRecordStore(activity);
			store.addRecord(PrefUtils.getString(activity, "userInfor", "userLogin"), record);
			store.close();
		} catch (Exception e) {
			// 网络错误或数据错误：不记录
		}
	}
}
