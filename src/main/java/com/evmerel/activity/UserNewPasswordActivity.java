/*
 * Lets the signed-in user change their password. onCreate binds the three fields and the submit
 * button. onClick checks the input, then posts the old and new passwords with the stored user ID
 * to updatePassword on a background thread. The reply is handled back on the UI thread.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class UserNewPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText oldEdit, newEdit, repeatEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_new_password);
		oldEdit = (EditText) findViewById(R.id.old_password);
		newEdit = (EditText) findViewById(R.id.new_password);
		repeatEdit = (EditText) findViewById(R.id.repeat_password);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		findViewById(R.id.topbar_goback_btn).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClick(final View v) {
		final String oldPassword = oldEdit.getText().toString();
		final String newPassword = newEdit.getText().toString();
		// The checks run in order and only the first failure is shown: empty old password, empty
		// new password, empty repeat, then a mismatch. The repeated text is only compared and
		// never sent.
		String error = TextUtils.isEmpty(oldPassword) ? "请输入原密码" : TextUtils.isEmpty(newPassword) ? "请输入新密码"
				: TextUtils.isEmpty(repeatEdit.getText()) ? "请再次输入新密码"
				: !newPassword.equals(repeatEdit.getText().toString()) ? "两次输入的新密码不一致" : null;
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		// The button stays disabled while the request runs, so taps in that time do not send it
		// again. It is re-enabled on the UI thread whatever the outcome.
		v.setEnabled(false);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefUtils.getString(this, "userInfor", "userID"));
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = HttpUtils.sendRequest(params, HttpUtils.url("updatePassword"));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						v.setEnabled(true);
						JSONObject o = null;
						// A null or non-JSON response leaves o null and shows the generic retry
						// text. A JSON reply whose result is not "1" shows its message field, or
						// the default text when that field is absent.
						try {
							o = new JSONObject(result);
						} catch (Exception e) {
						}
						if (o != null && "1".equals(o.optString("result"))) {
							Toast.makeText(UserNewPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(UserNewPasswordActivity.this, o == null ? "修改失败，请重试" : o.optString("message", "修改失败"),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
