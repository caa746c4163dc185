/*
 * Hands each reply string, whatever its what code, to the list screen's parser on the main thread.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 收货地址列表：解析地址
 */
public class AddressHandler extends Handler {

	private final SendAddressListActivity activity;

	public AddressHandler(SendAddressListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.parseAddresses((String) msg.obj);
	}
}
