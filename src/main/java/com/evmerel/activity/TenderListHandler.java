/*
 * Main-thread handler that parses each message's object as the tender list and stops the
 * pull-to-refresh spinner, whatever the what code.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 我的标列表：解析列表，结束刷新
 */
public class TenderListHandler extends Handler {

	private final MyTenderListActivity activity;

	public TenderListHandler(MyTenderListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.parseTenders((String) msg.obj);
		activity.refreshLayout.setRefreshing(false);
	}
}
