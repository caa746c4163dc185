package com.evmerel.activity;

import android.app.Activity;

/**
 * 返回
 */
public class BackClickListener2 extends DomainListBackListener {

	public BackClickListener2(Activity activity) {
		super(activity);
	}
}
