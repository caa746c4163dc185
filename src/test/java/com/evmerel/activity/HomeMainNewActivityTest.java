/*
 * Checks the main screen's bottom tabs, which show one fragment in the content frame by hiding the
 * others and colour the chosen tab. Each click is followed by idling the main looper, so pending
 * fragment transactions run before the checks. Other tests cover recreation after a tab switch,
 * the startup task that stores the category tree in preferences, and the back key clearing the
 * filter preferences.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.evmerel.fragment.HomeFragment;
import com.evmerel.fragment.HotProductFragment;
import com.evmerel.fragment.UserFragment;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeMainNewActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@Test
	public void tabsSwitchFragmentAndColours() {
		HomeMainNewActivity activity = Robolectric.setupActivity(HomeMainNewActivity.class);
		// Fragment commits are posted to the main looper, so idling it runs them before the
		// fragment lookup.
		shadowOf(Looper.getMainLooper()).idle();
		TextView home = activity.findViewById(R.id.home_btn);
		TextView user = activity.findViewById(R.id.user_btn);
		assertEquals(Color.parseColor("#0098FF"), home.getCurrentTextColor());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout) instanceof HomeFragment);

		user.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.parseColor("#0098FF"), user.getCurrentTextColor());
		// The selected tab turns blue and the others grey.
		assertEquals(Color.parseColor("#A9A9A9"), home.getCurrentTextColor());
		assertVisible(activity, UserFragment.class);

		activity.findViewById(R.id.hot_product_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertVisible(activity, HotProductFragment.class);

		home.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertVisible(activity, HomeFragment.class);
	}

	@Test
	public void recreatedScreenShowsOnlyHome() {
		ActivityController<HomeMainNewActivity> c = Robolectric.buildActivity(HomeMainNewActivity.class).setup();
		c.get().findViewById(R.id.user_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// After recreation only the home fragment is visible, so the earlier tab choice is not
		// restored.
		assertVisible(c.get(), HomeFragment.class);
	}

	/**
	 * Counts fragments that are not hidden; exactly one must be visible and of the given type, so
	 * a second shown fragment fails the count.
	 */
	private static void assertVisible(HomeMainNewActivity activity, Class<?> type) {
		int visible = 0;
		for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				visible++;
				assertEquals(type, f.getClass());
			}
		}
		assertEquals(1, visible);
	}

	@Test
	public void startupTaskStoresCategoryTree() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The task runs on the test thread, so its stored result can be read right afterwards.
		new StartupTask(context).run();
		String stored = PrefUtils.getString(context, "categoryType", "categoryType");
		assertEquals(HttpUtils.sendRequest(null, HttpUtils.url("getCategory")), stored);
		// The stored value is the server's raw category answer, a JSON array whose entries carry a
		// "chid" field.
		assertTrue(new org.json.JSONArray(stored).getJSONObject(0).has("chid"));
	}

	@Test
	public void backKeyClearsFilterPrefs() {
		HomeMainNewActivity activity = Robolectric.setupActivity(HomeMainNewActivity.class);
		PrefUtils.putString(activity, "filterTypeCh", "type", "1");
		// Only a key-down event is sent, after which the filter preferences must no longer hold
		// the "type" key.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.getSharedPreferences("filterTypeCh", 0).contains("type"));
	}
}
