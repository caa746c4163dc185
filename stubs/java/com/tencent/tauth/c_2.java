// Stand-in for the QQ share library's Tencent object: shares and answers as the service does once the user confirms.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.Collections;
import org.json.JSONObject;

public class c_2 {
	/** Whether a QQ session is open: a share opens one, a(ctx) signs out. */
	public static boolean loggedIn;
	final String appId;

	c_2(String appId) { this.appId = appId; }

	public static c_2 a(String appId, Context c) { return new c_2(appId); }

	public void a(Activity activity, Bundle params, IUiListener l) {
		loggedIn = true;
		l.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
	}

	/** Hands on an activity result that carries a QQ answer (extra "ret", 0 done); false for any other result. */
	public static boolean a(int requestCode, int resultCode, Intent data, IUiListener l) {
		if (data == null || !data.hasExtra("ret")) return false;
		int ret = data.getIntExtra("ret", -1);
		if (ret == 0) l.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
		else if (resultCode == Activity.RESULT_CANCELED) l.onCancel();
		else l.onError(ret);
		return true;
	}

	public void a(Context c) { loggedIn = false; }
}
