package com.evmerel.activity;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 点击平台行，在网页中打开它的地址
 */
public class DomainItemClickListener2 extends DomainItemClickListener {

	public DomainItemClickListener2(Activity activity, JSONObject domain) {
		super(activity, domain);
	}
}
