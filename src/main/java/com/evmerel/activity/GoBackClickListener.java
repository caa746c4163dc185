package com.evmerel.activity;

import android.app.Activity;

/**
 * 返回
 */
public class GoBackClickListener extends DomainListBackListener {

	public GoBackClickListener(Activity activity) {
		super(activity);
	}
}
