/*
 * Gathers the address form's fields into request parameters and sends them with the activity's
 * handler and code 1; a non-empty aid turns the request from adding an address into updating that
 * one.
 */
package com.evmerel.activity;

import android.text.TextUtils;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存收货地址：有aid时修改，否则新增
 */
public class AddSendAddressTask implements Runnable {

	private final AddSendAddressActivity activity;

	public AddSendAddressTask(AddSendAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The user ID comes from the userInfor preferences, not from the form.
		params.put("userID", PrefUtils.getString(activity.getApplicationContext(), "userInfor", "userID"));
		params.put("name", activity.nameEdit.getText().toString());
		params.put("phone", activity.phoneEdit.getText().toString());
		params.put("province", activity.savedProvince);
		params.put("city", activity.savedCity);
		params.put("area", activity.savedArea);
		params.put("address", activity.contentEdit.getText().toString());
		String path = "addAddress";
		// Null and empty aid both count as a new address, so aid is sent only when updating.
		if (!TextUtils.isEmpty(activity.aid)) {
			params.put("aid", activity.aid);
			path = "updateAddress";
		}
		HttpUtils.sendRequest(params, HttpUtils.url(path), activity.handler, 1);
	}
}
