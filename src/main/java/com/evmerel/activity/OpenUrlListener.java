/*
 * Click listener that opens WebViewActivity with the url given at construction as its "url" extra.
 */
package com.evmerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 去购买：在网页中打开商品地址
 */
public class OpenUrlListener implements View.OnClickListener {

	private final Activity activity;
	/**
	 * Fixed when the listener is built; a later change to the page's address does not reach it.
	 */
	private final String url;

	public OpenUrlListener(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
}
