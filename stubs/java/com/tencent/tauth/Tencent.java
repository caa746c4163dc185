// Stand-in for the QQ share library's Tencent object: shares and answers as the service does once the user confirms.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import java.util.Collections;
import org.json.JSONObject;

public class Tencent {
	/** Whether a QQ session is open: a share opens one, logout(ctx) signs out. */
	public static boolean loggedIn;
	final String appId;

	Tencent(String appId) { this.appId = appId; }

	public static Tencent createInstance(String appId, Context c) { return new Tencent(appId); }

	public void shareToQQ(Activity activity, Bundle params, IUiListener l) {
		loggedIn = true;
		l.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
	}

	/** Hands on an activity result that carries a QQ answer (extra "ret", 0 done); false for any other result. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener l) {
		if (data == null || !data.hasExtra("ret")) return false;
		int ret = data.getIntExtra("ret", -1);
		if (ret == 0) l.onComplete(new JSONObject(Collections.singletonMap("ret", 0)));
		else if (resultCode == Activity.RESULT_CANCELED) l.onCancel();
		else l.onError(ret);
		return true;
	}

	public void logout(Context c) { loggedIn = false; }
}
