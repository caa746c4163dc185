/*
 * Main-thread handler that passes each message's object, as a string, to
 * MerchantListActivity.loadMerchants, whatever its what code.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 商户列表：解析商户
 */
public class MerchantHandler extends Handler {

	private final MerchantListActivity activity;

	public MerchantHandler(MerchantListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadMerchants((String) msg.obj);
	}
}
