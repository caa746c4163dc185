/*
 * Builds and sends the addTender request from the form values MyTenderActivity holds, together
 * with the saved userID. The reply goes to the activity's handler as what 1 for TenderHandler.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 发标：提交标的信息，结束时间为现在加上所选时长
 */
public class TenderSubmitRunnable implements Runnable {

	private final MyTenderActivity activity;

	public TenderSubmitRunnable(MyTenderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The start time is taken when the task runs, formatted yyyy-MM-dd HH:mm:ss;
		// computeEndTime combines it with selectedTime to fill timelimit.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefUtils.getString(activity.getApplicationContext(), "userInfor", "userID"));
		params.put("title", activity.title);
		params.put("productType", activity.productType);
		// The parameter is spelled groupRowkey with a lower-case k, as is the activity field it
		// reads.
		params.put("groupRowkey", activity.groupRowkey);
		params.put("url", activity.url);
		params.put("imgUrl", activity.imgUrl);
		params.put("price", activity.priceValue);
		params.put("num", activity.numValue);
		params.put("represent", activity.representValue);
		params.put("service", activity.serviceIds);
		params.put("timelimit", activity.computeEndTime(now, activity.selectedTime));
		HttpUtils.sendRequest(params, HttpUtils.url("addTender"), activity.handler, 1);
	}
}
