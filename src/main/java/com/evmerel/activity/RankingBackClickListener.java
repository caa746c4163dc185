package com.evmerel.activity;

import android.app.Activity;

/**
 * 排行榜返回
 */
public class RankingBackClickListener extends DomainListBackListener {

	public RankingBackClickListener(Activity activity) {
		super(activity);
	}
}
