/*
 * Exercises the recommender profile screen and the follow list against the shared data service,
 * with the viewer set through the userInfor preference before each activity is built. The first
 * test reads the counts, switches tabs, opens a followed recommender and toggles following r2
 * twice, which leaves r2 unfollowed again as it started. The second test toggles a row's follow
 * button and polls getFollowList until the change reaches the server.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommenderCenterActivityTest {

	@Before
	public void setUp() throws Exception {
		// startServer starts the service only on its first call in the JVM, so data written by one
		// test is seen by the next.
		TestSupport.startServer();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsCountsTabsAndFollows() throws Exception {
		// The profile takes the viewer from this preference; u2 is expected not to follow r2 yet,
		// which gives the +关注 label.
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u2");
		Intent intent = new Intent().putExtra("recommenderID", "r2").putExtra("recommenderNickname", "家电老李");
		RecommenderCenterActivity a = Robolectric.buildActivity(RecommenderCenterActivity.class, intent).setup().get();
		View root = a.findViewById(R.id.main_layout);
		// The counts arrive from a background request; an empty follower_num means the reply has
		// not been bound yet.
		TestSupport.waitFor(() -> !text(root, R.id.follower_num).isEmpty());
		assertEquals("1", text(root, R.id.follower_num));
		assertEquals("2", text(root, R.id.fans_num));
		assertEquals("+关注", text(root, R.id.follow_btn));
		assertTrue(a.findViewById(R.id.recommend_tab).isSelected());

		a.findViewById(R.id.follow_tab).performClick();
		assertTrue(a.findViewById(R.id.follow_tab).isSelected());
		assertFalse(a.findViewById(R.id.recommend_tab).isSelected());
		// viewPager is read directly; three pages are expected, and the follow list sits at index
		// 1 to match follow_tab.
		ViewGroup pager = a.viewPager;
		assertEquals(3, pager.getChildCount());
		ListView follows = (ListView) pager.getChildAt(1);
		assertEquals(View.VISIBLE, follows.getVisibility());
		// The list fills asynchronously; one row is expected, and its click must open r1.
		TestSupport.waitFor(() -> follows.getCount() == 1);
		shadowOf(follows).performItemClick(0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RecommenderCenterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("r1", next.getStringExtra("recommenderID"));

		a.followButton.performClick();
		// Waiting on isFollowing lets the background follow request finish before the label and
		// the server state are checked.
		TestSupport.waitFor(() -> a.isFollowing);
		assertEquals("已关注", text(root, R.id.follow_btn));
		assertTrue(FoundRecommendDetailsActivityTest.follows("r2"));
		a.followButton.performClick();
		TestSupport.waitFor(() -> !a.isFollowing);
		assertFalse(FoundRecommendDetailsActivityTest.follows("r2"));
	}

	@Test
	public void followListTogglesFollow() throws Exception {
		// u1 is expected to follow r2 already, so the first row starts as 已关注.
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u1");
		UserFollowListActivity a = Robolectric.setupActivity(UserFollowListActivity.class);
		TestSupport.waitFor(() -> !a.followItems.isEmpty());
		ViewGroup rows = a.findViewById(R.id.user_follow_list);
		assertEquals(a.followItems.size(), rows.getChildCount());
		View row = rows.getChildAt(0);
		assertEquals("家电老李", text(row, R.id.item_nickname));
		TextView button = row.findViewById(R.id.item_isfollow);
		assertEquals("已关注", button.getText().toString());
		String list = "getFollowList";
		// The label flips as soon as the button is clicked, but the server change lands later, so
		// the test polls getFollowList until r2 drops out and then returns.
		button.performClick();
		assertEquals("+关注", button.getText().toString());
		TestSupport.waitFor(() -> !HttpUtils.sendRequest(Collections.singletonMap("userID", "u1"), HttpUtils.url(list)).contains("r2"));
		button.performClick();
		assertEquals("已关注", button.getText().toString());
		TestSupport.waitFor(() -> HttpUtils.sendRequest(Collections.singletonMap("userID", "u1"), HttpUtils.url(list)).contains("r2"));
		// A tap on the row itself, not on its button, opens r2's profile.
		row.performClick();
		assertEquals("r2", shadowOf(a).getNextStartedActivity().getStringExtra("recommenderID"));
	}
}
