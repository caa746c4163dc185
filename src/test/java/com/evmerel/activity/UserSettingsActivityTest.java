/*
 * Checks the settings screen's share, version check and sign-out, plus the password and feedback
 * screens, with the user taken from the userInfor preference. Each share is confirmed through the
 * service: shared asks which tasks the user has finished and looks for task 4. The Weibo test
 * answers the share by sending the started intent back through newIntent, once with a cancel code
 * and once unchanged.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;
import com.tencent.tauth.Tencent;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	/** Whether the service counts task 4 (shared) as finished for the user. */
	static boolean shared(String user) {
		// This call uses the key userid in lower case, unlike userID elsewhere; the task is
		// matched as the quoted id "4".
		return HttpUtils.sendRequest(Map.of("userid", user), HttpUtils.url("queryFinishTaskIdByUserId")).contains("\"4\"");
	}

	private UserSettingsActivity open(String user) {
		PrefUtils.putString(app, "userInfor", "userID", user);
		return Robolectric.setupActivity(UserSettingsActivity.class);
	}

	@Test
	public void qqShareReports() throws Exception {
		UserSettingsActivity activity = open("u1");
		activity.findViewById(R.id.user_share).performClick();
		// sharePopup is read directly to reach the QQ button inside its content view; the toast is
		// expected at once, and the report arrives later in the background.
		activity.sharePopup.getContentView().findViewById(R.id.share_qq).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> shared("u1"));
	}

	@Test
	public void weiboAnswersZeroReportsOneOnlyToasts() throws Exception {
		PrefUtils.putString(app, "userInfor", "userID", "u2");
		ActivityController<UserSettingsActivity> c = Robolectric.buildActivity(UserSettingsActivity.class).setup();
		c.get().findViewById(R.id.user_share).performClick();
		c.get().sharePopup.getContentView().findViewById(R.id.share_weibo).performClick();
		Intent answer = shadowOf(c.get()).getNextStartedActivity();
		// Response code 1 is expected to mean cancelled: the screen toasts and reports nothing.
		c.newIntent(new Intent(answer).putExtra("weibo_resp_code", 1));
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
		// A plain sleep is used because the check is that nothing arrives; 300 ms gives a stray
		// report time to land.
		Thread.sleep(300);
		assertFalse(shared("u2"));
		// Without the extra, the unchanged intent counts as success, which the test name gives as
		// code 0.
		c.newIntent(answer);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> shared("u2"));
	}

	@Test
	public void versionCheckSaysNewest() throws Exception {
		open("u1").findViewById(R.id.user_update).performClick();
		TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signOutClearsUserAndAnswers2() {
		UserSettingsActivity activity = open("u1");
		activity.findViewById(R.id.user_sign_out).performClick();
		assertEquals("", PrefUtils.getString(app, "userInfor", "userID"));
		// Result code 2 is expected, along with the finished screen, the cleared user and a
		// logged-out QQ session.
		assertEquals(2, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertFalse(Tencent.loggedIn);
	}

	@Test
	public void passwordChangeRefusesWrongOldAndMismatch() throws Exception {
		PrefUtils.putString(app, "userInfor", "userID", "u2");
		UserNewPasswordActivity activity = Robolectric.setupActivity(UserNewPasswordActivity.class);
		((EditText) activity.findViewById(R.id.old_password)).setText("wrong");
		((EditText) activity.findViewById(R.id.new_password)).setText("abc");
		((EditText) activity.findViewById(R.id.repeat_password)).setText("abd");
		// The mismatch is caught before any request, so its toast appears at once; the wrong old
		// password is only reported after the server answers.
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.repeat_password)).setText("abc");
		activity.findViewById(R.id.submit_btn).performClick();
		TestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void feedbackRefusesEmpty() {
		UserSuggestionActivity activity = Robolectric.setupActivity(UserSuggestionActivity.class);
		// Empty feedback is refused locally and the screen stays open.
		activity.findViewById(R.id.send_btn).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
