/*
 * Sends two requests with the same addtion parameter: sub-categories with code 1, then best
 * sellers with code 2. The sub-category handler dispatches on these two codes.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载子分类（what 1），再加载热销商品（what 2）
 */
public class LoadBestSellTask implements Runnable {

	private final CategorySubCategoryActivity activity;

	public LoadBestSellTask(CategorySubCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("addtion", activity.addtion);
		HttpUtils.sendRequest(params, HttpUtils.url("getSubCategory"), activity.handler, 1);
		HttpUtils.sendRequest(params, HttpUtils.url("getBestSell"), activity.handler, 2);
	}
}
