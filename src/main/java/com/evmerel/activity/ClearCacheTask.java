/*
 * Runs one library call on the application context.
 */
package com.evmerel.activity;

import android.content.Context;

import com.a.a.h_2;

/**
 * 后台清空图片磁盘缓存
 */
public class ClearCacheTask implements Runnable {

	private final Context context;

	public ClearCacheTask(Context context) {
		// Holds the application context, so a queued task keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		h_2.a(context).i();
	}
}
