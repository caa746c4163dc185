/*
 * Login screen. A click checks that both fields are filled, disables the button, and posts the
 * credentials to the login endpoint on a background thread. On the UI thread, a result of "1"
 * saves the user's ID, login and nickname to the userInfor preferences before finishing.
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
 * 登录：成功后保存用户信息并返回结果码3，调用方据此重新加载
 */
public class UserLoginNewActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login_new);
		userNameEdit = (EditText) findViewById(R.id.user_name_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.topbar_goback_btn).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the user name is trimmed; the password is sent exactly as typed.
		String userName = userNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Disabled so repeated taps don't start parallel logins; loginResult enables it again
		// first, on every outcome.
		v.setEnabled(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("password", password);
		new Thread(() -> {
			String result = HttpUtils.sendRequest(params, HttpUtils.url("login"));
			runOnUiThread(() -> loginResult(result));
		}).start();
	}

	void loginResult(String result) {
		findViewById(R.id.login_btn).setEnabled(true);
		JSONObject o = null;
		try {
			o = new JSONObject(result);
		} catch (Exception e) {
			// 网络错误或数据错误
		}
		// Network errors and malformed replies also land here and show the same wrong-credentials
		// toast.
		if (o == null || !"1".equals(o.optString("result"))) {
			Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
			return;
		}
		PrefUtils.putString(this, "userInfor", "userID", o.optString("userID"));
		PrefUtils.putString(this, "userInfor", "userLogin", o.optString("userLogin"));
		PrefUtils.putString(this, "userInfor", "nickname", o.optString("nickname"));
		// Result code 3 is set only after the preferences are written, so a caller reacting to it
		// can read the new user data.
		setResult(3);
		finish();
	}
}
