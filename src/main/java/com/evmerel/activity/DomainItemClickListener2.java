package com.evmerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

/**
 * 点击平台行，在网页中打开它的地址
 */
public class DomainItemClickListener2 implements View.OnClickListener {

	private final Activity activity;
	private final JSONObject domain;

	public DomainItemClickListener2(Activity activity, JSONObject domain) {
		this.activity = activity;
		this.domain = domain;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", domain.optString("url"));
		activity.startActivity(intent);
	}
}
