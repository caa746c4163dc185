/*
 * Exercises category browsing: the category tree, its sub-category list, the results list and the
 * ranking list, each started with string extras and checked against the test server's data. Most
 * tests wait for the asynchronous load, tap a row and inspect the intent the screen started next,
 * so navigation is verified by its extras without launching the next screen. The last test drives
 * the image-loading list adapter directly, with one image address on the server and one empty
 * address.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CategoryRankingTest {
	/**
	 * Base address returned when the server starts, used to build the image address in the adapter
	 * test.
	 */
	String server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	/**
	 * Extras are read as key/value pairs, so ("addtion", "2002", "title", "小家电") gives two extras,
	 * and an odd count throws ArrayIndexOutOfBoundsException on the last key. Setup takes the
	 * activity through create, start and resume before it is returned.
	 */
	static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes the next started intent from the shadow's queue, so each call consumes one; if nothing
	 * was started, the call fails with a NullPointerException rather than an assertion.
	 */
	static Intent next(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Scans rows in order and clicks the first whose map holds value under key, passing the
	 * position as both position and id, then returns that row. When no row matches, an
	 * AssertionError carrying the value is thrown.
	 */
	static Map row(ListView list, String key, String value) {
		for (int i = 0; i < list.getCount(); i++) {
			if (value.equals(((Map) list.getItemAtPosition(i)).get(key))) {
				list.performItemClick(null, i, i);
				return (Map) list.getItemAtPosition(i);
			}
		}
		throw new AssertionError(value);
	}

	@Test
	public void categoryTreeShowsGroupsAndChildOpensSubCategory() {
		// The tree screen is fed from the "categoryType" preferences, so the server's category
		// answer is stored there before the screen starts.
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "categoryType", "categoryType",
				HttpUtils.sendRequest(null, HttpUtils.url("getCategory")));
		HomeCategoryActivity activity = start(HomeCategoryActivity.class);
		ExpandableListView list = activity.findViewById(R.id.main_expandablelistview);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		View group = list.getExpandableListAdapter().getGroupView(1, false, null, list);
		assertEquals("家电", ((TextView) group.findViewById(R.id.group_title)).getText().toString());
		list.expandGroup(0);
		list.expandGroup(1);
		// Expanding group 1 collapsed group 0, so only one group stays open at a time.
		assertTrue(!list.isGroupExpanded(0) && list.isGroupExpanded(1));
		// With only group 1 open, flat position 0 is group 0's header, 1 is group 1's header and 2
		// is group 1's first child.
		list.performItemClick(null, 2, 0);
		Intent intent = next(activity, CategorySubCategoryActivity.class);
		assertEquals("2001", intent.getStringExtra("addtion"));
		assertEquals("大家电", intent.getStringExtra("title"));
		list.expandGroup(0);
		// Expanding group 0 closes group 1 again, so flat position 3 is now the third child of
		// group 0.
		list.performItemClick(null, 3, 0);	// 摄影摄像没有数据：只提示
		assertEquals("分类数据完善中...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void subCategoriesListAndEmptyRowToasts() throws Exception {
		CategorySubCategoryActivity activity = start(CategorySubCategoryActivity.class, "addtion", "2002", "title", "小家电");
		// The load is finished when the loading dialog closes; checking the list earlier would
		// find it empty.
		TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
		ListView list = activity.findViewById(R.id.sub_category_list);
		assertEquals(2, list.getCount());
		row(list, "item_title", "吸尘器");
		assertEquals("分类数据完善中...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		row(list, "item_title", "电饭煲");
		Intent intent = next(activity, ResultMainActivity.class);
		assertEquals("200201", intent.getStringExtra("addition"));
		assertEquals("电饭煲", intent.getStringExtra("keyword"));
	}

	@Test
	public void bestSellStripShowsItemsOrHides() throws Exception {
		CategorySubCategoryActivity activity = start(CategorySubCategoryActivity.class, "addtion", "1001", "title", "手机通讯");
		TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
		LinearLayout strip = activity.findViewById(R.id.best_sell_content);
		// Category 1001 gives five best sellers, and the first shows its price with a currency
		// sign and two decimals.
		assertEquals(5, strip.getChildCount());
		assertEquals("￥1799.00", ((TextView) strip.getChildAt(0).findViewById(R.id.item_price)).getText().toString());
		strip.getChildAt(0).performClick();
		assertEquals("p5", next(activity, DetailsMainActivity.class).getStringExtra("groupRowKey"));

		CategorySubCategoryActivity empty = start(CategorySubCategoryActivity.class, "addtion", "1003", "title", "摄影摄像");
		TestSupport.waitFor(() -> !empty.loadingDialog.isShowing());
		// A category with no best sellers hides the whole section rather than showing an empty
		// strip.
		assertEquals(View.GONE, empty.findViewById(R.id.hot_product_layout).getVisibility());
	}

	@Test
	public void resultsListMatchingProducts() throws Exception {
		ResultMainActivity activity = start(ResultMainActivity.class, "addition", "100101", "keyword", "小米");
		assertEquals("小米", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());
		ListView list = activity.findViewById(R.id.result_list);
		TestSupport.waitFor(() -> list.getCount() > 0);
		assertEquals(1, list.getCount());
		row(list, "groupRowKey", "p2");
		assertEquals("p2", next(activity, DetailsMainActivity.class).getStringExtra("groupRowKey"));
	}

	@Test
	public void rankingMostOfferedFirstAndPullReloads() throws Exception {
		RankingListActivity activity = start(RankingListActivity.class, "addtion", "100101", "productType", "手机");
		assertEquals("手机排行榜", ((TextView) activity.findViewById(R.id.topbar_title)).getText().toString());
		ListView list = activity.findViewById(R.id.ranking_list);
		// Three rows are expected, ordered from most offers to fewest, as the first and last rows
		// show.
		TestSupport.waitFor(() -> list.getCount() == 3);
		assertEquals("共18条报价", ((Map) list.getItemAtPosition(0)).get("item_offer"));
		assertEquals("共3条报价", ((Map) list.getItemAtPosition(2)).get("item_offer"));

		View refresh = activity.findViewById(R.id.swip_refresh_layout);
		long t = SystemClock.uptimeMillis();
		// Each pair is an action and a y coordinate at x 50: down at 10, moves to 60 and 400, then
		// up at 400, a drag long enough to start the refresh.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		}
		assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
		// The spinner calls its listener when its animation ends, and that animation moves only on drawn frames.
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
		assertEquals(0, list.getCount());
		TestSupport.waitFor(() -> list.getCount() == 3);
		row(list, "groupRowKey", "p1");
		assertEquals("p1", next(activity, DetailsMainActivity.class).getStringExtra("groupRowKey"));
	}

	@Test
	public void mapListAdapterLoadsAddressIntoImage() throws Exception {
		// One row points at an image on the test server and the other has an empty address.
		List<Map<String, String>> rows = List.of(Map.of("item_img", server + "/img/test.png"), Map.of("item_img", ""));
		MapListAdapter adapter = new MapListAdapter(RuntimeEnvironment.getApplication(), rows, R.layout.best_sell_item,
				new String[] { "item_img" }, new int[] { R.id.item_img });
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		ImageView loaded = adapter.getView(0, null, parent).findViewById(R.id.item_img);
		ImageView empty = adapter.getView(1, null, parent).findViewById(R.id.item_img);
		Drawable placeholder = loaded.getDrawable();
		// The view first shows a placeholder drawable; the load is done once that drawable has
		// been replaced.
		TestSupport.waitFor(() -> loaded.getDrawable() != placeholder);
		// The served image is 16 pixels wide, while the row with the empty address keeps a
		// drawable of another width.
		assertEquals(16, ((BitmapDrawable) loaded.getDrawable()).getBitmap().getWidth());
		assertTrue(((BitmapDrawable) empty.getDrawable()).getBitmap().getWidth() != 16);
	}
}
