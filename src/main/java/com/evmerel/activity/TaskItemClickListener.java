/*
 * Click listener built for one task row, holding that task's status and its index into the
 * activity's task arrays.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.view.View;

/**
 * 任务点击：未完成看详情，已完成未领取去领取，已领取不处理
 */
public class TaskItemClickListener implements View.OnClickListener {

	private final UserTaskActivity activity;
	private final int status;
	private final int index;

	public TaskItemClickListener(UserTaskActivity activity, int status, int index) {
		this.activity = activity;
		this.status = status;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Status -1 opens the task's details, taking title, reward and description from the
		// activity's parallel arrays at index.
		if (status == -1) {
			Intent intent = new Intent(activity, TaskInforActivity.class);
			intent.putExtra("taskTitle", activity.taskTitles[index]);
			intent.putExtra("taskPoints", activity.taskRewards[index]);
			intent.putExtra("taskDescribe", activity.taskDescriptions[index]);
			activity.startActivity(intent);
		} else if (status == 0) {
			// Reward ids are one-based, so the row at index 0 claims reward 1; any other status
			// value does nothing.
			activity.requestReward(index + 1);
		}
	}
}
