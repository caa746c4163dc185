/*
 * Opens the product detail screen for the row key given at construction, passed as the groupRowKey
 * extra.
 */
package com.evmerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点击热销商品，打开商品详情
 */
public class BestSellItemClickListener implements View.OnClickListener {

	private final Activity activity;
	/**
	 * Fixed per listener, so each product view needs its own instance.
	 */
	private final String rowKey;

	public BestSellItemClickListener(Activity activity, String rowKey) {
		this.activity = activity;
		this.rowKey = rowKey;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailsMainActivity.class);
		intent.putExtra("groupRowKey", rowKey);
		activity.startActivity(intent);
	}
}
