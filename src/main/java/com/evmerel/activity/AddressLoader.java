/*
 * Sends the request whose parameters and URL the list screen prepared, with its handler and code
 * 1.
 */
package com.evmerel.activity;

import com.evmerel.util.HttpUtils;

/**
 * 加载收货地址：请求地址和参数由界面给出
 */
public class AddressLoader implements Runnable {

	private final SendAddressListActivity activity;

	public AddressLoader(SendAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HttpUtils.sendRequest(activity.params, activity.requestTag, activity.handler, 1);
	}
}
