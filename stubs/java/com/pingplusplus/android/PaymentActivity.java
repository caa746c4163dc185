// Stand-in for the payment library's PaymentActivity: answers unpaid (RESULT_OK, pay_result "fail") and closes.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	/** The charge the caller passes, as JSON text. */
	public static final String EXTRA_CHARGE = "charge";
	/** What the screen answers; only tests set it, e.g. to "success". */
	public static String result = "fail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
