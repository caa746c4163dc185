/*
 * Feedback screen. The send button trims the text, rejects it when empty, and posts it with the
 * stored user ID to addSuggestion on a background thread. The reply is checked on the UI thread,
 * which closes the screen on success and shows a retry toast otherwise.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class UserSuggestionActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_suggestion);
		contentEdit = (EditText) findViewById(R.id.suggestion_edit);
		findViewById(R.id.send_btn).setOnClickListener(this);
		findViewById(R.id.topbar_goback_btn).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClick(final View v) {
		// Because of the trim, input made only of spaces counts as empty and is not sent.
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		v.setEnabled(false);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userID", PrefUtils.getString(this, "userInfor", "userID"));
		params.put("content", content);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = HttpUtils.sendRequest(params, HttpUtils.url("addSuggestion"));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						v.setEnabled(true);
						// isSuccess treats a null or unreadable response as failure, so a network
						// error shows the same retry toast as a rejected submission.
						if (JsonUtils.isSuccess(result)) {
							Toast.makeText(UserSuggestionActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(UserSuggestionActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
