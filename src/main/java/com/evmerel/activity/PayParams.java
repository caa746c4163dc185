/*
 * Holds the values PayTask puts into its payment request in final fields. The fields are
 * package-private so PayTask reads them directly.
 */
package com.evmerel.activity;

/**
 * 支付参数：金额单位为分
 */
public class PayParams {

	final OrderInforActivity activity;
	final String channel;
	final String orderNum;
	final String userID;
	final int amount;

	public PayParams(OrderInforActivity activity, String channel, String orderNum, String userID, int amount) {
		this.activity = activity;
		this.channel = channel;
		this.orderNum = orderNum;
		this.userID = userID;
		this.amount = amount;
	}
}
