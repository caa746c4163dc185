/*
 * Drives the address screens against the test server started before each test, with a user id put
 * in preferences for the screens to use. The first test opens the address list and taps its first
 * row twice. With no "index" extra, the list hands the picked address back as its result. With an
 * index, the tap opens the edit screen, and its save is read back from the server. The second test
 * walks the add screen through each validation toast in order, picks a region through three list
 * levels, and saves.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.util.PrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	/**
	 * Writes the id into the same "userInfor" preferences the screens read, so it must run before
	 * the activity under test starts.
	 */
	private static void user(String id) {
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", id);
	}

	/**
	 * Waits for the list to fill before checking the first row, because the rows appear only after
	 * the asynchronous load.
	 */
	private static SendAddressListActivity tapFirstRow(String index) throws Exception {
		SendAddressListActivity a = TenderOrderTest.start(SendAddressListActivity.class, new Intent().putExtra("index", index));
		ViewGroup rows = a.findViewById(R.id.send_address_list_recyclerview);
		TestSupport.waitFor(() -> rows.getChildCount() > 0);
		assertEquals("收货人：张三", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
		rows.getChildAt(0).performClick();
		return a;
	}

	@Test
	public void listHandsBackOrEditsItsRow() throws Exception {
		user("u1");
		SendAddressListActivity pick = tapFirstRow(null);
		assertTrue(pick.isFinishing());
		Intent back = shadowOf(pick).getResultIntent();
		assertEquals("张三", back.getStringExtra("name"));
		assertEquals("南山区", back.getStringExtra("area"));

		// Passing index "1" makes the tap start the edit screen instead of returning a result, and
		// that started intent is fed straight into a new activity.
		AddSendAddressActivity e = TenderOrderTest.start(AddSendAddressActivity.class, shadowOf(tapFirstRow("1")).getNextStartedActivity());
		assertEquals("修改地址", ((TextView) e.findViewById(R.id.top_bar_title)).getText().toString());
		set(e, "张三", "13912345678", "科技园路2号");
		TestSupport.waitFor(e::isFinishing);
		// Reads the user's addresses back from the server, so the check covers the stored data and
		// not only the form.
		JSONObject a1 = new JSONArray(TenderOrderTest.post("getAddress", "userID", "u1")).getJSONObject(0);
		assertEquals("科技园路2号", a1.getString("address"));
	}

	/**
	 * The three texts go into the name, phone and detail fields in that order, then the action
	 * button is pressed.
	 */
	private static void set(Activity a, String... texts) {
		TenderOrderTest.fill(a, R.id.action_btn, new int[] {R.id.address_name_edit, R.id.address_phone_edit, R.id.address_content_edit}, texts);
	}

	@Test
	public void addChecksEachFieldAndSaves() throws Exception {
		user("u2");
		ActivityController<AddSendAddressActivity> c = Robolectric.buildActivity(AddSendAddressActivity.class).setup();
		AddSendAddressActivity a = c.get();
		// Each row holds name, phone, detail text and the toast expected after submitting them; no
		// region is picked yet, so the third row stops at the region check.
		String[][] steps = {{"", "", "", "收货人姓名不能为空"}, {"王五", "", "", "收货人手机号不能为空"}, {"王五", "139", "", "市不能为空"}};
		for (String[] s : steps) {
			set(a, s[0], s[1], s[2]);
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		a.findViewById(R.id.address_area).performClick();
		AddressListActivity p = TenderOrderTest.start(AddressListActivity.class, shadowOf(a).getNextStartedActivity());
		ListView list = p.findViewById(R.id.address_listview);
		for (String name : new String[] {"广东省", "深圳市", "福田区"}) {
			int i = 0;
			while (!name.equals(list.getAdapter().getItem(i))) i++;
			list.performItemClick(null, i, i);
		}
		assertTrue(p.isFinishing());
		// The picker finishes without a result being delivered here, so the add screen is cycled
		// through pause and resume before its region text is checked.
		c.pause().resume();
		assertEquals("广东省 深圳市 福田区", ((TextView) a.findViewById(R.id.address_area_text)).getText().toString());
		c.pause().resume();	// 离开再回来：选的地区还在
		set(a, "王五", "139", "");
		assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
		set(a, "王五", "139", "深南大道1号");
		// "139" passes the empty checks but is refused once every field is filled, so the phone
		// format is checked after the detail address.
		assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
		set(a, "王五", "13911112222", "深南大道1号");
		TestSupport.waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		JSONArray all = new JSONArray(TenderOrderTest.post("getAddress", "userID", "u2"));
		// The new address is expected as the last element of the server's list.
		assertEquals("深南大道1号", all.getJSONObject(all.length() - 1).getString("address"));
	}
}
