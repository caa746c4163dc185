package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看全部商家
 */
public class ShowMoreDomainListener2 implements View.OnClickListener {

	private final DetailsMainActivity activity;

	public ShowMoreDomainListener2(DetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailsDomainListActivity.class);
		intent.putExtra("groupRowKey", activity.groupRowKey);
		activity.startActivity(intent);
	}
}
