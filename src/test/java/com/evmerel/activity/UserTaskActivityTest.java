/*
 * Checks the task list for user u1 against the service, starting from 20 points. Six children are
 * expected in mainLayout, with task rows starting at child 1, which is why button adds one to the
 * task index. The test reads the row states, opens a task's details, claims a reward and closes
 * the dialog that follows.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmerel.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserTaskActivityTest {

	@Test
	public void tasksShowStateClaimAndDetails() throws Exception {
		TestSupport.startServer();
		PrefUtils.putString(RuntimeEnvironment.getApplication(), "userInfor", "userID", "u1");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), UserTaskActivity.class).putExtra("totalPoints", "20");
		UserTaskActivity activity = Robolectric.buildActivity(UserTaskActivity.class, start).setup().get();
		// The rows arrive from a background request; waiting for all six avoids reading a
		// half-built list.
		TestSupport.waitFor(() -> activity.mainLayout.getChildCount() == 6);
		assertEquals("领取", button(activity, 0).getText().toString());
		assertEquals("去完成", button(activity, 1).getText().toString());
		assertEquals(View.VISIBLE, activity.mainLayout.getChildAt(5).findViewById(R.id.item_task_done_img).getVisibility());

		// A tap on the row, not its button, opens the details with the task's title and points as
		// extras.
		activity.mainLayout.getChildAt(2).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(TaskInforActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("完善个人信息", details.getStringExtra("taskTitle"));
		assertEquals("25", details.getStringExtra("taskPoints"));

		activity.mainLayout.getChildAt(1).performClick();
		// Claiming task 0 is expected to add 20 to the starting 20, giving 40, show a dialog and
		// hide that task's claim button while the six rows stay.
		TestSupport.waitFor(() -> "我的元宝：40".equals(activity.totalPointsView.getText().toString()));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestSupport.waitFor(() -> button(activity, 0).getVisibility() == View.GONE);
		assertEquals(6, activity.mainLayout.getChildCount());
		// The dialog's positive button is expected to close it.
		activity.dialog.findViewById(R.id.positive_btn).performClick();
		assertTrue(!activity.dialog.isShowing());
	}

	private static TextView button(UserTaskActivity activity, int task) {
		return activity.mainLayout.getChildAt(task + 1).findViewById(R.id.item_task_btn);
	}
}
