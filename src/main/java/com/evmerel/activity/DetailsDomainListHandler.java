/*
 * Takes a page of merchants (what 1) on the main thread, parses it into the list and removes the
 * loading footer.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 商家列表：what 1 解析一页商家，去掉加载中的页脚
 */
public class DetailsDomainListHandler extends Handler {

	private final DetailsDomainListActivity activity;

	public DetailsDomainListHandler(DetailsDomainListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Skipped once the screen is destroyed, so a late reply does not touch its views.
		if (msg.what == 1 && !activity.isDestroyed()) {
			activity.parseDomains((String) msg.obj);
			activity.domainListView.removeFooterView(activity.footerView);
		}
	}
}
