/*
 * Task screen handler. what 1 rebuilds the task list from fresh status data. what 2 reads a
 * reward-claim reply and shows a popup; on success it updates the points shown and queries the
 * finished tasks again.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * 任务页面：what 1 任务状态，重画任务列表；what 2 领取结果，弹窗并刷新元宝和任务
 */
public class ResponseHandler extends Handler {

	private final UserTaskActivity activity;

	public ResponseHandler(UserTaskActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 去掉上次画的任务，只留第一个子视图
			activity.mainLayout.removeViews(1, activity.mainLayout.getChildCount() - 1);
			activity.parseTaskRewards((String) msg.obj);
			activity.addTaskItems();
			break;
		case 2:
			JSONObject o = null;
			try {
				o = new JSONObject((String) msg.obj);
			} catch (Exception e) {
			}
			// A parse failure leaves o null and shows the network-error text; a reply whose result
			// is not "1" shows the server's message instead.
			if (o == null || !"1".equals(o.optString("result"))) {
				activity.showPopup(activity.createRewardDialog("领取失败",
						o == null ? "网络错误，请重试" : o.optString("message"))).show();
				break;
			}
			// A reply without points keeps the previous total, so the popup and label still show a
			// number.
			activity.totalPoints = o.optInt("points", activity.totalPoints);
			activity.showPopup(activity.createRewardDialog("恭喜你，领取成功",
					"我的元宝：" + activity.totalPoints)).show();
			activity.totalPointsView.setText("我的元宝：" + activity.totalPoints);
			activity.queryFinishedTasks();
			break;
		}
	}
}
