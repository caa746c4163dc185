/*
 * Settings screen with buttons for password change, feedback, sharing, the update check and
 * sign-out; every button except back logs a statistics event first. Sharing opens a bottom popup
 * offering QQ and Weibo. The Weibo API is registered in onCreate and its results come back through
 * onNewIntent into onResponse. QQ results return through onActivityResult, but only after
 * shareToQq has created the QQ instance. A successful Weibo share starts ShareReportTask, and
 * sign-out logs out of QQ, clears the saved user preferences and finishes with result code 2.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.util.PrefUtils;
import com.evmerel.util.ScreenUtils;
import com.evmerel.util.StatisticsUtils;

public class UserSettingsActivity extends BaseActivity implements
		View.OnClickListener, com.sina.weibo.sdk.api.share.IWeiboHandler.Response {
	private TextView changePasswordBtn, suggestionBtn, shareBtn, updateBtn,
			signOutBtn;
	private ImageButton backBtn;
	PopupWindow sharePopup;
	/**
	 * Created and registered in onCreate; onNewIntent and shareToWeibo use it.
	 */
	private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboShareApi = null;
	/**
	 * Null until the first QQ share, and onActivityResult forwards results only once it is set.
	 */
	private com.tencent.tauth.Tencent qqAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_settings);
		weiboShareApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(getApplicationContext(),
				"YOUR_WEIBO_APP_KEY");
		weiboShareApi.registerApp();
		initViews();
		initExtras();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (qqAuth != null) {
			// hands the QQ share result back to the QQ SDK
			com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data,
					new QqShareListener(this));
		}
	}

	/**
	 * Inflates the share panel at full screen width at the bottom of the window. The activity is
	 * dimmed to alpha 0.4 while the panel shows, and the dismiss listener restores 1.0 however the
	 * panel closes.
	 */
	private void showSharePopup(View v) {
		View view = LayoutInflater.from(this).inflate(R.layout.share_layout,
				null);
		sharePopup = new PopupWindow(view, ScreenUtils.getScreenWidth(this),
				WindowManager.LayoutParams.WRAP_CONTENT);
		view.findViewById(R.id.share_qq).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToQq();
					}
				});
		view.findViewById(R.id.share_weibo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToWeibo(true);
					}
				});
		view.findViewById(R.id.cannel_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sharePopup.dismiss();
					}
				});
		// With focus, outside touch and a background drawable set, a tap outside or the back key
		// dismisses the popup.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		ColorDrawable dw = new ColorDrawable(0x00000000);
		sharePopup.setBackgroundDrawable(dw);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		sharePopup.setAnimationStyle(R.style.AnimationPreview);
		sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// Set after showing, it still runs on the later dismissal.
		sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Adds a text object only when hasText is true. The transaction string is the current time in
	 * milliseconds.
	 */
	private void shareToWeibo(boolean hasText) {
		com.sina.weibo.sdk.api.WeiboMultiMessage wbMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
		if (hasText) {
			wbMessage.textObject = buildShareText();
		}
		com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest message = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
		message.transaction = String.valueOf(System.currentTimeMillis());
		message.multiMessage = wbMessage;
		weiboShareApi.sendRequest(UserSettingsActivity.this, message);
	}

	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.topbar_goback_btn);
		backBtn.setOnClickListener(this);
		changePasswordBtn = (TextView) findViewById(R.id.user_change_password);
		suggestionBtn = (TextView) findViewById(R.id.user_suggestion);
		shareBtn = (TextView) findViewById(R.id.user_share);
		updateBtn = (TextView) findViewById(R.id.user_update);

		changePasswordBtn.setOnClickListener(this);
		suggestionBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		updateBtn.setOnClickListener(this);
		signOutBtn = (TextView) findViewById(R.id.user_sign_out);
		signOutBtn.setOnClickListener(this);

		// Bounds shrink each icon to two-thirds size, and setCompoundDrawables draws them as
		// given; for example, a 50 by 50 icon gives 50*2/3 = 33 in integer math, so it is drawn at
		// 33 by 33.
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_settings_password);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
				drawable.getIntrinsicHeight() * 2 / 3);
		changePasswordBtn.setCompoundDrawables(drawable, null, null, null);
		drawable = getResources().getDrawable(R.drawable.icon_settings_feedback);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
				drawable.getIntrinsicHeight() * 2 / 3);
		suggestionBtn.setCompoundDrawables(drawable, null, null, null);
		drawable = getResources().getDrawable(R.drawable.icon_settings_share);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
				drawable.getIntrinsicHeight() * 2 / 3);
		shareBtn.setCompoundDrawables(drawable, null, null, null);
		drawable = getResources().getDrawable(R.drawable.icon_settings_version);
		drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
				drawable.getIntrinsicHeight() * 2 / 3);
		updateBtn.setCompoundDrawables(drawable, null, null, null);
	}

	private void initExtras() {

	}

	private com.sina.weibo.sdk.api.TextObject buildShareText() {
		com.sina.weibo.sdk.api.TextObject textObj = new com.sina.weibo.sdk.api.TextObject();
		textObj.text = "优惠猫上线了，赶紧去下载吧 http://a.app.qq.com/o/simple.jsp?pkgname=com.evmerel.activity ";
		return textObj;
	}

	/**
	 * Sends the share report on a new thread, so the UI thread is not blocked.
	 */
	final void reportShareSuccess() {
		new Thread(new ShareReportTask(this)).start();
	}

	/**
	 * Creating the instance here also turns on result forwarding in onActivityResult. Share
	 * results reach QqShareListener.
	 */
	public void shareToQq() {
		qqAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "优惠猫上线了");
		params.putString("summary", "优惠猫上线了，赶紧下载去吧");
		params.putString("targetUrl",
				"http://a.app.qq.com/o/simple.jsp?pkgname=com.evmerel.activity");
		params.putString("imageUrl",
				"http://img.shop.example/share.png");
		qqAuth.shareToQQ(this, params, new QqShareListener(this));
	}

	/**
	 * Only code 0 starts the success report. Codes 1 and 2 only show a toast, and any other code
	 * does nothing.
	 */
	@Override
	public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResponse) {
		switch (baseResponse.errCode) {
		case 0:
			Toast.makeText(getApplicationContext(), "分享成功",
					Toast.LENGTH_LONG).show();
			reportShareSuccess();
			break;
		case 1:
			Toast.makeText(getApplicationContext(), "分享取消",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(getApplicationContext(), "分享失败",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		Intent data = null;
		switch (v.getId()) {
		case R.id.topbar_goback_btn:
			finish();
			break;
		case R.id.user_change_password:
			com.baidu.mobstat.StatService.onEvent(this, "updatepass", "修改个人密码:个人设置页面");
			intent = new Intent(UserSettingsActivity.this,
					UserNewPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.user_suggestion:
			com.baidu.mobstat.StatService.onEvent(this, "feedback", "意见反馈:个人设置页面");
			intent = new Intent(UserSettingsActivity.this,
					UserSuggestionActivity.class);
			startActivity(intent);
			break;
		case R.id.user_share:
			com.baidu.mobstat.StatService.onEvent(this, "share", "分享:个人设置页面");
			showSharePopup(v);
			break;
		case R.id.user_update:
			com.baidu.mobstat.StatService.onEvent(this, "checknewversion", "检查新版本:个人设置页面");
			StatisticsUtils.checkVersion(UserSettingsActivity.this, 2);
			break;
		case R.id.user_sign_out:
			com.baidu.mobstat.StatService.onEvent(this, "loginout", "退出登录:个人设置页面");
			com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()).logout(this);

			// Clears the saved user preferences, so later reads of the user ID and login keys fall
			// back to their defaults.
			PrefUtils.clear(getApplicationContext(),
					"userInfor");
			data = new Intent();
			// Returns result code 2 with an empty intent to the activity that started this one.
			setResult(2, data);
			finish();
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns share results through a new intent, which is passed back to the API and
		// then to onResponse().
		weiboShareApi.handleWeiboResponse(intent, this);
	}

	/**
	 * Swaps in an empty layout and requests garbage collection before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

}
