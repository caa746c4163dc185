package com.evmerel.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计与版本检查
 */
public class StatisticsUtils {

	/** 后台上报一次统计 */
	public static void record(Context context, int type) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtils.sendRequest(params, HttpUtils.url("addStatistics"));
			}
		}).start();
	}
}
