/*
 * Covers the seller list and the login screen. The seller list loads 15 rows per page, fetches the
 * next page when scrolled to the end, and drops its footer once nothing remains. A second test
 * holds the server busy, closes both the seller list and the details screen while their loads are
 * pending, and checks that the late answers change nothing. The login test walks through empty
 * input, a wrong password, and a correct one that stores the user.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmerel.util.PrefUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DomainListLoginTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@Test
	public void sellerListPagesBy15() throws Exception {
		DetailsDomainListActivity a = Robolectric.buildActivity(DetailsDomainListActivity.class,
				new Intent().putExtra("groupRowKey", "p1")).setup().get();
		// The first page holds 15 sellers, and hasMore stays set because p1 has more.
		TestSupport.waitFor(() -> a.domainList.size() == 15);
		assertTrue(a.hasMore);
		// 滑到底部加载第二页：p1共18家
		a.domainListView.setSelection(14);
		TestSupport.waitFor(() -> a.domainList.size() == 18);
		// The second page adds 3 sellers for 18 in total, so page becomes 2 and hasMore clears.
		assertEquals(2, a.page);
		assertFalse(a.hasMore);
		assertEquals(0, a.domainListView.getFooterViewsCount());

		// Position 16 is the seventeenth seller, whose address ends with its key and index.
		a.domainListView.performItemClick(null, 16, 0);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").endsWith("/item/p1-16"));
	}

	@Test
	public void closedSellerListTakesNoLateAnswer() throws Exception {
		TestSupport.onFreshServer(server -> {
			// held tells the test that the thread owns the server's monitor; release lets the
			// thread let go.
			CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
			Thread slow = new Thread(() -> {	// 服务等到放行才答，最多五秒
				synchronized (server) {
					held.countDown();
					try {
						release.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}
			});
			slow.start();
			// Waiting here ensures the lock is taken before either screen sends its request.
			held.await();
			ActivityController<DetailsDomainListActivity> c = Robolectric.buildActivity(DetailsDomainListActivity.class,
					new Intent().putExtra("groupRowKey", "p1")).setup();
			ActivityController<DetailsMainActivity> d = Robolectric.buildActivity(DetailsMainActivity.class,
					new Intent().putExtra("groupRowKey", "p1")).setup();
			TextView title = d.get().findViewById(R.id.details_title);
			String before = title.getText().toString();
			c.pause().stop().destroy();	// onDestroy waits for no load; the late answers are dropped
			d.pause().stop().destroy();
			// The thread still holds the lock, so both requests are unanswered when the screens
			// are destroyed.
			assertTrue(slow.isAlive());
			release.countDown();
			slow.join();
			// The pause and the main looper idle give any late answer the chance to reach the main
			// thread before the checks.
			Thread.sleep(500);
			ShadowLooper.idleMainLooper();
			assertEquals(0, c.get().domainList.size());
			assertEquals(before, title.getText().toString());
		});
	}

	@Test
	public void loginStoresUserAndRefusesWrongPassword() throws Exception {
		UserLoginNewActivity a = Robolectric.setupActivity(UserLoginNewActivity.class);
		a.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.user_name_edit)).setText("demo");
		((EditText) a.findViewById(R.id.password_edit)).setText("123456");
		a.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());

		((EditText) a.findViewById(R.id.password_edit)).setText("654321");
		a.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(a::isFinishing);
		// Result code 3 is what a successful login returns, and the stored id, login name and
		// nickname come from the server's answer.
		assertEquals(3, shadowOf(a).getResultCode());
		assertEquals("u2", PrefUtils.getString(a, "userInfor", "userID"));
		assertEquals("demo", PrefUtils.getString(a, "userInfor", "userLogin"));
		assertEquals("演示用户", PrefUtils.getString(a, "userInfor", "nickname"));
	}
}
