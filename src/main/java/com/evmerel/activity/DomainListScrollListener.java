/*
 * Loads the next merchant page when the last row comes into view.
 */
package com.evmerel.activity;

import android.widget.AbsListView;

/**
 * 滑到列表底部时加载下一页
 */
public class DomainListScrollListener implements AbsListView.OnScrollListener {

	private final DetailsDomainListActivity activity;

	public DomainListScrollListener(DetailsDomainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the visible rows reach the end, for example first 10 plus 5 visible out of 15
		// in total. The isLoading and hasMore flags stop it from firing again while a page is
		// pending or after the last page.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& !activity.isLoading && activity.hasMore) {
			activity.isLoading = true;
			activity.page++;
			activity.domainListView.addFooterView(activity.footerView);
			activity.loadDomains(null, "");
		}
	}
}
