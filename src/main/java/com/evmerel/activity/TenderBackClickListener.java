package com.evmerel.activity;

import android.view.View;

/**
 * 发标页返回
 */
public class TenderBackClickListener implements View.OnClickListener {

	private final MyTenderActivity activity;

	public TenderBackClickListener(MyTenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
