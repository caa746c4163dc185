/*
 * Reuses ClearCacheTask unchanged and only passes the context to it.
 */
package com.evmerel.activity;

import android.content.Context;

/**
 * 排行榜：后台清空图片磁盘缓存
 */
public class RankingRefreshRunnable extends ClearCacheTask {

	public RankingRefreshRunnable(Context context) {
		super(context);
	}
}
