/*
 * Opens DetailsDomainListActivity for the product on the recommendation screen. The activity's
 * rowKey is passed under the extra name groupRowKey.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看更多平台
 */
public class ShowMoreDomainListener implements View.OnClickListener {

	private final FoundRecommendDetailsActivity activity;

	public ShowMoreDomainListener(FoundRecommendDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailsDomainListActivity.class);
		intent.putExtra("groupRowKey", activity.rowKey);
		activity.startActivity(intent);
	}
}
