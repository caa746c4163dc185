/*
 * Covers the tender-to-payment flow against the shared data service as user u2: the tender form's
 * checks, status labels in the tender list, choosing a merchant, submitting an order with an
 * address, and paying, confirming or cancelling it. Static helpers post straight to the service to
 * build fixtures (tender, unpaidOrder) and to read state back. start builds each screen from an
 * intent shaped like the one the previous screen sends. PaymentActivity's static result field
 * decides how a payment ends. tearDown sets it back to fail after each test, so a success set in
 * one test does not carry over to the next.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmerel.util.HttpUtils;
import com.evmerel.util.PrefUtils;
import com.pingplusplus.android.PaymentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TenderOrderTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u2");
	}

	@After
	public void tearDown() {
		PaymentActivity.result = "fail";
	}

	static String post(String path, String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		// kv holds alternating keys and values; an odd length throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return HttpUtils.sendRequest(m, HttpUtils.url(path));
	}

	static String tender(String title, String price, int minutes) throws Exception {
		// The minutes are multiplied as a long; a negative count such as -1 gives an end time one
		// minute in the past, which makes an expired tender.
		String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
		return new JSONObject(post("addTender", "userID", "u2", "title", title, "price", price, "num", "2", "represent", "r",
				"timelimit", end)).getString("id");
	}

	static String unpaidOrder() throws Exception {
		String id = tender("待付", "100", 60);
		// The bid is the tender id plus a -m1 suffix; the orderNum in the reply is the unpaid
		// order that the payment and cancel tests use.
		return new JSONObject(post("addOrder", "userID", "u2", "issueId", id, "bid", id + "-m1", "address", "{}")).getString("orderNum");
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass replaces any component already in the intent, so an intent captured from
		// another screen can be rebuilt under the requested type.
		return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Fields and texts pair up by index; extra texts are ignored, such as the expected toast that
	 * each steps row carries fourth.
	 */
	static void fill(Activity a, int button, int[] fields, String... texts) {
		for (int i = 0; i < fields.length; i++) ((TextView) a.findViewById(fields[i])).setText(texts[i]);
		a.findViewById(button).performClick();
	}

	/**
	 * A price of 100 times a quantity of 2 gives 200, which is the 20000 cents that pay(o) expects
	 * by default.
	 */
	static Intent order(String num, String status) {
		return new Intent().putExtra("orderNum", num).putExtra("orderStatus", status).putExtra("productPrice", "100")
				.putExtra("productNum", "2").putExtra("aAddress", "{}");
	}

	@Test
	public void tenderIsCheckedThenStoredAndListed() throws Exception {
		MyTenderActivity a = start(MyTenderActivity.class, new Intent().putExtra("title", "新标").putExtra("imgUrl", ""));
		((Spinner) a.findViewById(R.id.tender_time)).setSelection(3);
		int[] fields = {R.id.tender_price, R.id.tender_num, R.id.tender_represent};
		// Each row holds price, quantity, description and the expected toast. The checks report
		// the first bad field in that order, so row one, with both price and description empty,
		// gets the price message, and row two fails on a quantity of 100, which is over 99.
		String[][] steps = {{"", "1", "", "发标价格不能为空！"}, {"100", "100", "", "购买数量不能大于99！"}, {"100", "2", "", "描述不能为空！"}};
		for (String[] s : steps) {
			fill(a, R.id.go_tender_btn, fields, s);
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		fill(a, R.id.go_tender_btn, fields, "100", "2", "要正品");
		// On success the screen finishes and opens the list, so waiting on isFinishing also covers
		// the background request.
		TestSupport.waitFor(a::isFinishing);
		assertEquals("发标成功", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MyTenderListActivity.class.getName(), next.getComponent().getClassName());

		// The expected rows show the expired tender at 100 as 选择中 and the expired one at 0.5 as
		// 失败; the unexpired new tender stays 竞标中.
		tender("过期有商户", "100", -1);
		tender("过期无商户", "0.5", -1);
		GridView grid = start(MyTenderListActivity.class, next).findViewById(R.id.tender_gridview);
		// The check uses at least 3 because earlier tests on the shared service may have added
		// tenders; the newest tender is expected first, which is why 过期无商户 leads.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() >= 3);
		String[][] rows = {{"过期无商户", "失败"}, {"过期有商户", "选择中"}, {"新标", "竞标中"}};
		for (int i = 0; i < 3; i++) {
			Map<?, ?> row = (Map<?, ?>) grid.getAdapter().getItem(i);
			assertEquals(rows[i][0], row.get("item_title"));
			assertEquals(rows[i][1], row.get("item_status"));
		}
	}

	@Test
	public void merchantOpensOrderFormOnlyForStatus1And4() throws Exception {
		String id = tender("选商户", "100", 60);
		// Status 2 is expected to refuse with a toast and start nothing; status 4 opens the order
		// form.
		for (String status : new String[] {"2", "4"}) {
			MerchantListActivity m = start(MerchantListActivity.class, new Intent().putExtra("issueId", id).putExtra("status", status)
					.putExtra("serviceID", "1,").putExtra("num", "2").putExtra("price", "100"));
			ListView list = m.findViewById(R.id.merchant_listview);
			// Two merchants are expected for a fresh tender; the first offers 95 against the price
			// of 100.
			TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
			list.performItemClick(null, 0, 0);
			Intent next = shadowOf(m).getNextStartedActivity();
			if (status.equals("2")) {
				assertNull(next);
				assertEquals("该发标已成功", ShadowToast.getTextOfLatestToast());
			} else {
				assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
				assertEquals("95", next.getStringExtra("merchantPrice"));
			}
		}
	}

	@Test
	public void orderNeedsAddressThenOpens() throws Exception {
		String id = tender("下单", "100", 60);
		SubmitOrderActivity s = start(SubmitOrderActivity.class, new Intent().putExtra("issueId", id).putExtra("bid", id + "-m2")
				.putExtra("merchantPrice", "97").putExtra("productNum", "2").putExtra("productTitle", "下单"));
		// The total is merchantPrice times productNum: 97 × 2 = 194.
		assertEquals("合计：194", text(s, R.id.charge));
		s.findViewById(R.id.submit_order_btn).performClick();
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.send_address).performClick();
		// Robolectric does not run the address picker, so its result is fed straight back to the
		// order form.
		shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "李四").putExtra("phone", "13900000000")
				.putExtra("province", "北京市").putExtra("city", "北京市").putExtra("area", "朝阳区").putExtra("address", "一号"));
		s.findViewById(R.id.submit_order_btn).performClick();
		// The order request runs off the main thread; the test waits until the next activity has
		// been queued.
		TestSupport.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		OrderInforActivity o = start(OrderInforActivity.class, shadowOf(s).getNextStartedActivity());
		assertEquals("未付款", text(o, R.id.order_status));
		assertEquals("北京市 北京市 朝阳区 一号", text(o, R.id.address_content));
		assertEquals("合计:￥194", text(o, R.id.charge));
	}

	private static void pay(OrderInforActivity o) throws Exception {
		pay(o, 20000);
	}

	/**
	 * The pay button creates a charge in the background and starts PaymentActivity for a result.
	 * The test builds that activity itself, checks the charge amount in cents, and returns its
	 * result code and intent to the order screen.
	 */
	private static void pay(OrderInforActivity o, long amount) throws Exception {
		o.findViewById(R.id.action_btn).performClick();
		TestSupport.waitFor(() -> shadowOf(o).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(o).getNextStartedActivityForResult().intent;
		PaymentActivity p = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		assertTrue(new JSONObject(intent.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getLong("amount") == amount);
		shadowOf(o).receiveResult(intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void paymentAnswersUnpaidUnlessMadeToSucceed() throws Exception {
		String num = unpaidOrder();
		String check = "{\"order_no\":\"" + num + "\",\"amount\":1,\"channel\":\"alipay\"}"; // pay answers a charge while unpaid
		OrderInforActivity o = start(OrderInforActivity.class, order(num, "0"));
		pay(o);
		// With result left at fail, the outcome appears in a dialog and the order stays unpaid.
		assertEquals("fail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("未付款", text(o, R.id.order_status));
		// While the order is unpaid, the service answers a pay request with a charge carrying
		// order_no; once the order is paid it replies that the order is not unpaid.
		assertTrue(post("pay", "value", check).contains("\"order_no\""));

		PaymentActivity.result = "success";
		pay(o);
		// The action button turning GONE marks the end of the paid-status update.
		TestSupport.waitFor(() -> o.findViewById(R.id.action_btn).getVisibility() == View.GONE);
		assertEquals("待发货", text(o, R.id.order_status));
		assertTrue(post("pay", "value", check).contains("order is not unpaid"));
	}

	@Test
	public void decimalPriceShowsAndPaysItsCents() throws Exception {
		OrderInforActivity o = start(OrderInforActivity.class, order(unpaidOrder(), "0").putExtra("productPrice", "99.95"));
		// 99.95 × 2 is shown as 199.9 and charged as 19990 cents.
		assertEquals("合计:￥199.9", text(o, R.id.charge));
		pay(o, 19990);
	}

	@Test
	public void confirmReceiptAndCancelChangeStatus() throws Exception {
		// Each case holds the order number, starting status, button, expected label and the status
		// code posted back: confirming a status 2 order gives 3, and cancelling an unpaid one
		// gives -1.
		Object[][] cases = {{"202406010001", "2", R.id.action_btn, "已收货", "3"}, {unpaidOrder(), "0", R.id.cancel_btn, "已取消", "-1"}};
		for (Object[] c : cases) {
			OrderInforActivity o = start(OrderInforActivity.class, order((String) c[0], (String) c[1]));
			o.findViewById((Integer) c[2]).performClick();
			TestSupport.waitFor(() -> c[3].equals(text(o, R.id.order_status)));
			assertTrue(post("updateOrder", "orderNum", (String) c[0], "status", (String) c[4]).contains("\"0\""));
		}
	}
}
