/*
 * Requests the ranking for the activity's addition value and hands the reply to its handler as
 * what 1, the only code RankingHandler acts on.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载该分类的排行榜
 */
public class RankingLoadRunnable implements Runnable {

	private final RankingListActivity activity;

	public RankingLoadRunnable(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("addition", activity.addition);
		HttpUtils.sendRequest(params, HttpUtils.url("getRanking"), activity.handler, 1);
	}
}
