/*
 * Checks the product details screen against the server's getDetails answer for the same key,
 * fetched separately so the expected values come from the same source as the screen. The helper
 * that opens the screen waits until seller rows appear, which marks the load as done. The tests
 * cover the bound fields, price chart and tabs for products with different amounts of data. They
 * also cover the collect button before and after a stored login, a seller row opening a web page,
 * and the browse record written when details open. setUp clears the stored user, so each test
 * starts logged out.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmerel.db.BrowseRecordStore;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;

import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsMainActivityTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		PrefUtils.clear(RuntimeEnvironment.getApplication(), "userInfor");
	}

	/**
	 * Waits for seller rows because they are added only after the asynchronous details request
	 * returns, and callers expect every field to be bound.
	 */
	static DetailsMainActivity open(String key) throws Exception {
		DetailsMainActivity a = Robolectric.buildActivity(DetailsMainActivity.class,
				new Intent().putExtra("groupRowKey", key)).setup().get();
		LinearLayout sellers = a.findViewById(R.id.domain_list_layout);
		TestSupport.waitFor(() -> sellers.getChildCount() > 0);
		return a;
	}

	/**
	 * Sends the same request the screen makes, so expected values track the server's data instead
	 * of being fixed in the test.
	 */
	static JSONObject details(String key) throws Exception {
		return new JSONObject(HttpUtils.sendRequest(Map.of("groupRowKey", key), HttpUtils.url("getDetails")));
	}

	/**
	 * Accepts any root view, the window decor included, so it serves both whole screens and single
	 * seller rows.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void bindsProductSellersChartAndTabs() throws Exception {
		DetailsMainActivity a = open("p1");
		JSONObject d = details("p1");
		assertEquals(d.getString("title"), text(a.getWindow().getDecorView(), R.id.details_title));
		assertEquals("￥" + d.getString("price"), text(a.getWindow().getDecorView(), R.id.details_price));
		LinearLayout sellers = a.findViewById(R.id.domain_list_layout);
		// Five seller rows are shown while more exist, which is why the more button is visible.
		assertEquals(5, sellers.getChildCount());
		assertEquals(d.getJSONArray("page").getJSONObject(4).getString("domainCh"), text(sellers.getChildAt(4), R.id.item_domain));
		assertEquals(View.VISIBLE, a.findViewById(R.id.show_more_domain_btn).getVisibility());
		// 图表：最后七天的价格，最后一点是现价
		LineChartData chart = ((LineChartView) a.findViewById(R.id.history_price_chart)).getLineChartData();
		Line line = chart.getLines().get(0);
		JSONArray history = d.getJSONArray("history");
		assertEquals(7, line.getValues().size());
		// The seventh and last point must equal the current price, within 0.01.
		assertEquals(Float.parseFloat(d.getString("price")), line.getValues().get(6).getY(), 0.01);
		// The chart's first day is the seventh history entry from the end; each entry is a one-key
		// object keyed by date, and the axis label drops the first three characters, so a key
		// "06-01" shows as "01".
		String firstDay = history.getJSONObject(history.length() - 7).keys().next();
		assertEquals(firstDay.substring(3), new String(chart.getAxisXBottom().getValues().get(0).getLabelAsChars()));
		// 两个标签：点第二个翻到它的页面
		LinearLayout tabs = a.findViewById(R.id.id_stickynavlayout_indicator);
		assertEquals(2, tabs.getChildCount());
		assertEquals("商品介绍", ((TextView) tabs.getChildAt(0)).getText());
		tabs.getChildAt(1).performClick();
		// The selected tab takes the highlight colour and the other tab turns grey.
		assertEquals(Color.parseColor("#0098FF"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
		assertEquals(Color.parseColor("#808080"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

		a.findViewById(R.id.show_more_domain_btn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailsDomainListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("p1", next.getStringExtra("groupRowKey"));

		// 只有参数文字够长：一个标签；没有参数和历史：没有标签和图表
		LinearLayout tabs2 = open("p2").findViewById(R.id.id_stickynavlayout_indicator);
		assertEquals(1, tabs2.getChildCount());
		assertEquals("详细参数", ((TextView) tabs2.getChildAt(0)).getText());
		DetailsMainActivity p3 = open("p3");
		assertEquals(View.GONE, p3.findViewById(R.id.id_stickynavlayout_indicator).getVisibility());
		assertEquals(View.GONE, p3.findViewById(R.id.id_stickynavlayout_viewpager).getVisibility());
		assertEquals(View.GONE, p3.findViewById(R.id.history_price_layout).getVisibility());
		assertEquals(View.GONE, p3.findViewById(R.id.show_more_domain_btn).getVisibility());
		// The p3 answer is parsed directly with a history holding one date whose price is empty.
		p3.parseDetails(details("p3").put("history", new JSONArray("[{\"06-01\":\"\"}]")).toString());	// 历史价格全空：不崩溃
	}

	@Test
	public void collectNeedsLoginThenIsStored() throws Exception {
		DetailsMainActivity a = open("p5");
		a.findViewById(R.id.collection_layout).performClick();
		// With no user stored, tapping collect opens the login screen instead of storing anything.
		assertEquals(UserLoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		PrefUtils.putString(a, "userInfor", "userID", "u2");
		DetailsMainActivity b = open("p4");
		b.findViewById(R.id.collection_layout).performClick();
		// Collecting goes through the server, so the label change is awaited, and the layout stays
		// enabled afterwards.
		TestSupport.waitFor(() -> "已收藏".equals(text(b.getWindow().getDecorView(), R.id.collection_btn_text)));
		assertTrue(b.findViewById(R.id.collection_layout).isEnabled());
		// The server's collection list for u2 must now contain the key p4.
		assertTrue(HttpUtils.sendRequest(Map.of("userID", "u2"), HttpUtils.url("getCollection")).contains("\"p4\""));
	}

	@Test
	public void sellerOpensWebPage() throws Exception {
		DetailsMainActivity a = open("p1");
		((LinearLayout) a.findViewById(R.id.domain_list_layout)).getChildAt(2).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		String url = details("p1").getJSONArray("page").getJSONObject(2).getString("url");
		assertEquals(url, next.getStringExtra("url"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
		// The web activity loads the address from its "url" extra into its web view.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void openingDetailsRecordsBrowseRow() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Browse records are kept per login name, so the login is stored before the screen opens.
		PrefUtils.putString(context, "userInfor", "userLogin", "demo");
		open("p6");
		BrowseRecordStore store = new BrowseRecordStore(context);
		// The record is written asynchronously; exactly one row is expected, holding the opened
		// product's key and title.
		TestSupport.waitFor(() -> !store.queryRecords("demo").isEmpty());
		List<? extends Map<String, String>> rows = store.queryRecords("demo");
		assertEquals(1, rows.size());
		assertEquals("p6", rows.get(0).get("groupRowKey"));
		assertEquals(details("p6").getString("title"), rows.get(0).get("item_title"));
		store.close();
	}
}
