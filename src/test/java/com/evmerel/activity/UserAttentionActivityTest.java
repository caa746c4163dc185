/*
 * Tests the user's attention screen in its records, collection and remind modes, chosen by the
 * type extra, plus the empty states of several list screens. Setup sets u2 as the user for server
 * calls and demo as the login under which local browse records are kept. The browse test creates a
 * record by opening a product detail screen and reads it back through BrowseRecordStore. The
 * collection test posts two favourites and compares the screen with getCollection. The empty-state
 * test runs on a fresh DataServer, so data left by other tests cannot hide the tips.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.db.BrowseRecordStore;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserAttentionActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u2");
		// Browse records are stored under this login name, which queryRecords("demo") reads back.
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userLogin", "demo");
	}

	private static UserAttentionActivity open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAttentionActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(UserAttentionActivity.class, intent).setup().get();
	}

	private static ListView list(UserAttentionActivity activity) {
		return activity.findViewById(R.id.user_attention_list);
	}

	private static JSONArray collection() throws Exception {
		return new JSONArray(HttpUtils.sendRequest(Map.of("userID", "u2"), HttpUtils.url("getCollection")));
	}

	@Test
	public void browseHistoryListsWhatDetailsRecordedAndClears() throws Exception {
		Intent details = new Intent(RuntimeEnvironment.getApplication(), DetailsMainActivity.class).putExtra("groupRowKey", "p3");
		// Opening details for p3 records the visit; the record is written in the background, hence
		// the wait.
		Robolectric.buildActivity(DetailsMainActivity.class, details).setup();
		BrowseRecordStore store = new BrowseRecordStore(RuntimeEnvironment.getApplication());
		TestSupport.waitFor(() -> !store.queryRecords("demo").isEmpty());
		UserAttentionActivity activity = open("records");
		ListView listView = list(activity);
		// The records list is expected to fill at once from the local store, so no wait comes
		// first.
		assertEquals(store.queryRecords("demo").size(), listView.getCount());
		assertEquals("p3", ((Map<?, ?>) listView.getItemAtPosition(0)).get("groupRowKey"));
		int[] xy = new int[2];	// 手指点一行（列表上面的空RecyclerView不接触摸），打开商品详情
		listView.getChildAt(0).getLocationInWindow(xy);
		// A real down and up, sent 10 pixels inside the first row's corner, pass through view
		// dispatch as a finger would, unlike performItemClick.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, xy[0] + 10, xy[1] + 10, 0));
		}
		// Idling for a second lets the click that the list posts after the up event run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailsMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("p3", next.getStringExtra("groupRowKey"));
		// The top bar's right button is expected to empty both the list and the store.
		activity.findViewById(R.id.topbar_right_btn).performClick();
		assertEquals(0, listView.getCount());
		assertEquals(0, store.queryRecords("demo").size());
	}

	@Test
	public void collectionListsAndDeletesOnServer() throws Exception {
		// Type 1 marks a product and type 2 a recommended item, matching the branch at the end of
		// this test.
		for (String[] item : new String[][] { { "p1", "1" }, { "h1", "2" } }) {
			HttpUtils.sendRequest(Map.of("userID", "u2", "groupRowKey", item[0], "type", item[1]), HttpUtils.url("collect"));
		}
		// n counts all of u2's favourites on the shared service, which may include ones left by
		// other tests.
		int n = collection().length();
		UserAttentionActivity activity = open("collection");
		ListView listView = list(activity);
		TestSupport.waitFor(() -> listView.getCount() == n);
		String removed = (String) ((Map<?, ?>) listView.getItemAtPosition(0)).get("groupRowKey");
		ListAdapter before = listView.getAdapter();
		// RoboMenuItem carries no menu info, so getMenuInfo is overridden to point at position 0;
		// item id 1 is expected to delete that favourite.
		activity.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		// Deleting installs a new adapter once the server answers, so a different adapter instance
		// marks completion.
		TestSupport.waitFor(() -> listView.getAdapter() != before);
		assertEquals(n - 1, collection().length());
		assertFalse(collection().toString().contains("\"" + removed + "\""));
		// A set of keys checks that the rebuilt list has no duplicate rows as well as the right
		// length.
		Set<Object> keys = new HashSet<Object>();
		for (int i = 0; i < listView.getCount(); i++) {
			keys.add(((Map<?, ?>) listView.getItemAtPosition(i)).get("groupRowKey"));
		}
		assertEquals(n - 1, keys.size());
		assertEquals(n - 1, listView.getCount());
		Map<?, ?> row = (Map<?, ?>) listView.getItemAtPosition(0);
		listView.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		boolean product = "1".equals(row.get("item_type"));
		assertEquals((product ? DetailsMainActivity.class : FoundRecommendDetailsActivity.class).getName(), next.getComponent().getClassName());
		assertEquals(row.get("groupRowKey"), next.getStringExtra(product ? "groupRowKey" : "hotItemId"));
	}

	@Test
	public void emptyListsShowNothingYet() throws Exception {
		TestSupport.onFreshServer(server -> {	// demo 没有收藏、关注、地址和发标
			TextView collection = open("collection").findViewById(R.id.loading);
			TextView follows = TenderOrderTest.start(UserFollowListActivity.class, new Intent()).findViewById(R.id.loading);
			ActivityController<SendAddressListActivity> addresses = Robolectric.buildActivity(SendAddressListActivity.class).setup();
			View addressTips = addresses.get().findViewById(R.id.tips_layout);
			View tenderTips = TenderOrderTest.start(MyTenderListActivity.class, new Intent()).findViewById(R.id.tips_layout);
			// All four empty states come from separate background requests, so they are awaited
			// together.
			TestSupport.waitFor(() -> addressTips.getVisibility() == View.VISIBLE && tenderTips.getVisibility() == View.VISIBLE
					&& "您还没有关注任何商品".equals(collection.getText().toString()) && "您还没有关注任何达人".equals(follows.getText().toString()));
			// The address is posted straight to the service, so the screen can only learn of it by
			// reloading.
			TenderOrderTest.post("addAddress", "userID", "u2", "name", "王五", "phone", "13911112222", "province", "广东省", "city", "深圳市",
					"area", "福田区", "address", "一号");
			addresses.pause().resume();	// 加了地址回到列表：提示收起
			TestSupport.waitFor(() -> addressTips.getVisibility() == View.GONE);
		});
	}

	@Test
	public void remindListShows() {
		UserAttentionActivity activity = open("remind");
		assertEquals("降价提醒", ((TextView) activity.findViewById(R.id.user_attention_title)).getText().toString());
		// Remind mode is expected to show ten rows with no server wait and to hide the clear
		// button.
		assertEquals(10, list(activity).getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.topbar_right_btn).getVisibility());
	}
}
