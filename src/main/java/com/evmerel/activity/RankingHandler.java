/*
 * Main-thread handler for the ranking screen. A what-1 reply is parsed into the list, then the
 * pull-to-refresh spinner and the loading dialog are both dismissed; other codes are ignored.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evmerel.util.DialogUtils;

/**
 * 排行榜：what 1 解析排行，结束刷新，关闭加载框
 */
public class RankingHandler extends Handler {

	private final RankingListActivity activity;

	public RankingHandler(RankingListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.parseRanking((String) msg.obj);
			activity.refreshLayout.setRefreshing(false);
			DialogUtils.dismissDialog(activity.loadingDialog);
		}
	}
}
