package com.evmerel.activity;

import android.app.Activity;

/**
 * 返回
 */
public class BackClickListener extends DomainListBackListener {

	public BackClickListener(Activity activity) {
		super(activity);
	}
}
