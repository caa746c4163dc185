/*
 * The same task as its parent, with nothing added.
 */
package com.evmerel.activity;

import android.content.Context;

/**
 * 详情页：后台清空图片磁盘缓存
 */
public class ClearCacheRunnable extends ClearCacheTask {

	public ClearCacheRunnable(Context context) {
		super(context);
	}
}
