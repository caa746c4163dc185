/*
 * Opens the full merchant list for the detail screen's product, passing its groupRowKey, which is
 * read at click time.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看全部商家
 */
public class DetailsShowMoreDomainListener implements View.OnClickListener {

	private final DetailsMainActivity activity;

	public DetailsShowMoreDomainListener(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailsDomainListActivity.class);
		intent.putExtra("groupRowKey", activity.groupRowKey);
		activity.startActivity(intent);
	}
}
