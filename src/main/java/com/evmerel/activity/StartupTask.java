/*
 * Downloads the category tree and stores the raw reply in the categoryType preferences file.
 */
package com.evmerel.activity;

import android.content.Context;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

/**
 * 启动时获取分类树，保存在categoryType中供分类界面读取
 */
public class StartupTask implements Runnable {

	private final Context context;

	public StartupTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		String result = HttpUtils.sendRequest(null, HttpUtils.url("getCategory"));
		// A null reply keeps any previously saved tree instead of overwriting it.
		if (result != null) {
			PrefUtils.putString(context, "categoryType", "categoryType", result);
		}
	}
}
