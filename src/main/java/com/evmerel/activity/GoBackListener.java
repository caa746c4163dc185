package com.evmerel.activity;

import android.app.Activity;

/**
 * 详情页：返回
 */
public class GoBackListener extends DomainListBackListener {

	public GoBackListener(Activity activity) {
		super(activity);
	}
}
