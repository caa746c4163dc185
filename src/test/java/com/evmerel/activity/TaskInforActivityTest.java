/*
 * Checks that the task detail screen shows its three intent extras without any server call; only
 * the points are formatted, 20 becoming 奖励：20积分.
 */
package com.evmerel.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskInforActivityTest {

	@Test
	public void showsTaskExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskInforActivity.class)
				.putExtra("taskTitle", "分享").putExtra("taskPoints", "20").putExtra("taskDescribe", "分享给好友");
		// setup runs create through resume, so the views are filled before the asserts read them.
		TaskInforActivity activity = Robolectric.buildActivity(TaskInforActivity.class, intent).setup().get();
		assertEquals("分享", ((TextView) activity.findViewById(R.id.task_title)).getText().toString());
		assertEquals("奖励：20积分", ((TextView) activity.findViewById(R.id.task_points)).getText().toString());
		assertEquals("分享给好友", ((TextView) activity.findViewById(R.id.task_describe)).getText().toString());
	}
}
