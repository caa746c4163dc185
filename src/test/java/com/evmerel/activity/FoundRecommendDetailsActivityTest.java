/*
 * Tests the recommendation details screen and the review screen against the test server. The open
 * helper starts the details screen with a hotItemId and waits until contentLayout becomes visible,
 * which marks a finished load. follows asks the server directly whether user u2 follows a
 * recommender. The tests check the bound banner, price, chart, sellers and reviews, and the login
 * round trip through collect. They also check that the review section and more button reappear
 * once comments are added on the server, following and unfollowing, and publishing a review.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoundRecommendDetailsActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	/**
	 * The content layout turns visible once data is bound, so the same wait is reused after a
	 * reload.
	 */
	private static FoundRecommendDetailsActivity open(String hotItemId) throws Exception {
		Intent intent = new Intent().putExtra("hotItemId", hotItemId);
		FoundRecommendDetailsActivity a = Robolectric.buildActivity(FoundRecommendDetailsActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> a.contentLayout.getVisibility() == View.VISIBLE);
		return a;
	}

	/** Whether the server says user u2 follows the recommender. */
	static boolean follows(String recommender) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userID", "u2");
		p.put("recommenderID", recommender);
		// Matches the raw answer text instead of parsing it, so the check depends on the exact
		// "isFollow":"1" form.
		return HttpUtils.sendRequest(p, HttpUtils.url("getRecommender")).contains("\"isFollow\":\"1\"");
	}

	@Test
	public void bindsRecommendation() throws Exception {
		// Logged out, the screen shows three reviews and an enabled follow button.
		PrefUtils.clear(RuntimeEnvironment.getApplication(), "userInfor");
		FoundRecommendDetailsActivity a = open("h1");
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.detail_banner_point)).getChildCount());
		assertEquals("￥6999.00", ((TextView) a.findViewById(R.id.details_price)).getText().toString());
		assertEquals(7, ((LineChartView) a.findViewById(R.id.history_price_chart)).getLineChartData().getLines().get(0).getValues().size());
		assertEquals(5, ((ViewGroup) a.findViewById(R.id.domain_list_layout)).getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.show_more_domain_btn).getVisibility());
		ViewGroup reviews = a.findViewById(R.id.user_review_content);
		assertEquals(3, reviews.getChildCount());
		assertEquals("续航一天半没问题", ((TextView) reviews.getChildAt(0).findViewById(R.id.item_user_review)).getText().toString());
		assertEquals("+关注", a.followBtn.getText().toString());
		assertTrue(a.followBtn.isEnabled());
		a.onRefresh();	// 下拉刷新后图表仍是七个点
		TestSupport.waitFor(() -> a.contentLayout.getVisibility() == View.VISIBLE);
		assertEquals(7, ((LineChartView) a.findViewById(R.id.history_price_chart)).getLineChartData().getLines().get(0).getValues().size());
		a.collectionLayout.performClick();	// 未登录：打开登录页，动画后收藏按钮恢复可点
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(UserLoginNewActivity.class.getName(), login.getComponent().getClassName());
		// Advancing the main looper by one second lets the collect animation finish, after which
		// the layout is enabled again.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(a.collectionLayout.isEnabled());
		UserLoginNewActivity l = Robolectric.buildActivity(UserLoginNewActivity.class, login).setup().get();	// 登录后评论全部显示
		((EditText) l.findViewById(R.id.user_name_edit)).setText("demo");
		((EditText) l.findViewById(R.id.password_edit)).setText("654321");
		l.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(l::isFinishing);
		// The login result is handed back to the details screen by hand, which reloads and then
		// shows four reviews.
		shadowOf(a).receiveResult(login, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		TestSupport.waitFor(() -> reviews.getChildCount() == 4);
	}

	@Test
	public void reviewSectionAndMoreButtonShowAgainOnReload() throws Exception {
		TestSupport.onFreshServer(server -> {	// h3 没有评论
			FoundRecommendDetailsActivity a = open("h3");
			assertEquals(View.GONE, a.findViewById(R.id.review_layout).getVisibility());
			// Each step adds that many comments on the server and then expects the named view to
			// turn visible: one comment brings back the review section, three more bring the more
			// button.
			for (int[] step : new int[][] { { 1, R.id.review_layout }, { 3, R.id.show_more_review_btn } }) {
				for (int i = 0; i < step[0]; i++) {
					HttpUtils.sendRequest(Map.of("hotItemId", "h3", "userID", "u1", "comment", "好"), HttpUtils.url("addComment"));
				}
				// Delivering the result by hand triggers the reload that picks up the new
				// comments.
				a.onActivityResult(2, 1, null);	// 从评论页返回
				TestSupport.waitFor(() -> a.findViewById(step[1]).getVisibility() == View.VISIBLE);
			}
		});
	}

	@Test
	public void followAndUnfollow() throws Exception {
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u2");
		FoundRecommendDetailsActivity a = open("h3");
		a.followBtn.performClick();
		TestSupport.waitFor(() -> a.followBtn.getText().toString().equals("已关注"));
		assertFalse(a.followBtn.isEnabled());
		// Each click is checked against the server directly, so both the button text and the
		// stored follow state are covered.
		assertTrue(follows("r3"));
		a.followBtn.performClick();
		TestSupport.waitFor(() -> a.followBtn.getText().toString().equals("+关注"));
		assertFalse(follows("r3"));
	}

	@Test
	public void publishReview() throws Exception {
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u2");
		FoundReviewActivity a = Robolectric.buildActivity(FoundReviewActivity.class, new Intent().putExtra("hotItemId", "h3")).setup().get();
		a.publishButton.performClick();
		// An empty comment is refused with a toast and nothing is sent.
		assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
		a.inputEditText.setText("颜色很正");
		a.publishButton.performClick();
		ListView list = a.findViewById(R.id.review_listview);
		// The new review is expected at the top of the list, carrying the text just published.
		TestSupport.waitFor(() -> list.getCount() > 0 && "颜色很正".equals(((Map) list.getItemAtPosition(0)).get("item_user_review")));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// After success the input is cleared and the button returns to its idle label.
		assertEquals("", a.inputEditText.getText().toString());
		assertEquals("发表", a.publishButton.getText().toString());
		assertEquals("演示用户", ((Map) list.getItemAtPosition(0)).get("item_user_name"));
		a.loadReviews("");	// 空答复：列表清空并通知
		assertEquals(0, list.getCount());
	}
}
