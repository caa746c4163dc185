/*
 * Shows five fixed reward tasks and the user's point total, asks the server which tasks are
 * finished, and can request a task's reward. onCreate reads the total from the intent, loads a
 * font, fills the header, then sends the finished-task query. Both requests pass the same handler,
 * with code 1 for the query and 2 for a reward request. Task data sits in parallel arrays indexed
 * by task number minus one, so all of them must keep the same length. parseTaskRewards writes
 * server states into taskStatus, and addTaskItems turns each index into a row styled by that
 * state.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.util.DensityUtils;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.NumberParser;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务页面
 */
public class UserTaskActivity extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	LinearLayout mainLayout;
	TextView totalPointsView;
	
	/**
	 * Row height in pixels, worked out from 80dp in onCreate before any row is bound.
	 */
	private int itemHeight;
	android.support.v7.app.AlertDialog dialog;
	private Typeface typeface;
	//任务标题
	String[] taskTitles = new String[] { "注册送元宝", "完善个人信息", "首次收藏", "首次分享",
			"首次评论" };
	//任务描述
	String[] taskDescriptions = new String[] {
			"注册成功送元宝",
			"点击个人中心头像，进去个人资料页面，完善个人资料",
			"进入商品详情页面，点击收藏，首次收藏，并收藏成功",
			"进入个人中心，点击设置按钮并进去设置页面，点击分享按钮，将应用分享个好友",
			"进入好货商品详情页面，评论好货商品" };
	//每个任务奖励
	String[] taskRewards = new String[] { "20", "25", "10", "30", "20" };
	//任务状态
	private int[] taskStatus = new int[] { -1, -1, -1, -1, -1 };
	//任务图标
	private int[] taskIcons = new int[] { R.drawable.icon_task_01,
			R.drawable.icon_task_02, R.drawable.icon_task_03,
			R.drawable.icon_task_04, R.drawable.icon_task_05 };
	/**
	 * Stays 0 unless the "totalPoints" intent extra parses as a number.
	 */
	int totalPoints = 0;
	static int sessionCount = 0;

	/**
	 * Responses to both server calls go to this handler, told apart by codes 1 and 2.
	 */
	Handler handler = new ResponseHandler(this);

	private View findView(int viewID) {
		return super.findViewById(viewID);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageButton) findView(R.id.topbar_goback_btn);
		backButton.setOnClickListener(this);

		mainLayout = (LinearLayout) findView(R.id.main_layout);
		totalPointsView = (TextView) findView(R.id.total_points);
		
		totalPointsView.setText("我的元宝：" + totalPoints);
	}

	private void initData() {
		queryFinishedTasks();
	}

	/**
	 * 弹窗页面
	 */
	public android.support.v7.app.AlertDialog showPopup(View view) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setView(view);
		// The dialog is kept in a field and returned, but is not shown here.
		dialog = builder.create();
		return dialog;
	}

	/**
	 * 加载布局
	 */
	public View inflateLayout(int layout) {
		// With a null parent the inflated root has no layout params until it is added to a parent.
		return LayoutInflater.from(getApplicationContext()).inflate(layout,
				null);
	}

	/**
	 * 奖励弹窗布局
	 */
	public View createRewardDialog(String title, String des) {
		View v = inflateLayout(R.layout.dialog_task_layout);
		TextView titleView = (TextView) v.findViewById(R.id.dialog_task_title);
		TextView desView = (TextView) v.findViewById(R.id.dialog_task_des);
		// Only this exact title turns both texts gold; any other title keeps the layout's colours.
		if ("恭喜你，领取成功".equals(title)) {
			titleView.setTextColor(Color.parseColor("#E8BA1E"));
			desView.setTextColor(Color.parseColor("#E8BA1E"));
		}
		TextView positiveButton = (TextView) v.findViewById(R.id.positive_btn);
		positiveButton.setOnClickListener(new DialogButtonListener(this));
		titleView.setText(title);
		desView.setText(des);
		return v;
	}

	/**
	 * 加载任务列表
	 */
	public void addTaskItems() {
		int len = taskTitles.length;
		for (int i = 0; i < len; i++) {
			View v = inflateLayout(R.layout.item_task_list);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtils.dipToPx(getApplicationContext(), 8.0F);
			// Index i + 1 keeps rows after the layout's first child. If main_layout starts with no
			// children, index 1 is past the end and addView throws.
			mainLayout.addView(v, i + 1, params);
			// Binding must come after addView: bindTaskItem reads getLayoutParams(), which is null
			// for a freshly inflated view. It then overrides WRAP_CONTENT with itemHeight.
			bindTaskItem(v, i, taskStatus[i]);
		}
	}

	/**
	 * 绑定任务
	 */
	public void bindTaskItem(View view, int index, int taskStatus) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = this.itemHeight;
		view.setLayoutParams(params);
		ImageView iconView = (ImageView) view.findViewById(R.id.item_task_img);
		TextView titleView = (TextView) view.findViewById(R.id.item_task_title);
		titleView.setTypeface(this.typeface);
		TextView pointView = (TextView) view.findViewById(R.id.item_task_point);
		pointView.setTypeface(typeface);
		ImageView doneView = (ImageView) view
				.findViewById(R.id.item_task_done_img);
		h_2.a(iconView);
		h_2.a(this).a(Integer.valueOf(taskIcons[index])).a(iconView);
		titleView.setText(taskTitles[index]);
		pointView.setText("+" + taskRewards[index] + "元宝");
		TextView taskBtn = (TextView) view.findViewById(R.id.item_task_btn);
		taskBtn.setTypeface(typeface);
		// -1 means not done, 0 means done but unclaimed, and 1 means claimed. Any other value
		// leaves the button as the layout defines it.
		if (taskStatus == -1) {
			taskBtn.setText("去完成");
			taskBtn.setBackgroundResource(R.drawable.bg_task_btn_disable);
		}
		if (taskStatus == 0) {
			taskBtn.setText("领取");
			taskBtn.setBackgroundResource(R.drawable.bg_task_btn_enable);
		}
		if (taskStatus == 1) {
			taskBtn.setVisibility(View.GONE);
			doneView.setVisibility(View.VISIBLE);
		}
		// The listener receives the status and index as they were at bind time, so a later status
		// change needs a rebind.
		view.setOnClickListener(new TaskItemClickListener(this,
				taskStatus, index));
	}

	/**
	 * 解析数据
	 * 
	 * @param pointsStr 任务状态的JSON数组
	 */
	public void parseTaskRewards(String pointsStr) {
		if (!TextUtils.isEmpty(pointsStr)) {
			try {
				JSONArray array = new JSONArray(pointsStr);
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject object = array.optJSONObject(i);
					// optString gives "" for a missing key, so parseInt throws and the catch below
					// ends the loop. Entries before the bad one stay applied.
					int id = Integer
							.parseInt(object.optString("taskid"));
					int reward = Integer.parseInt(object
							.optString("getreward"));
					// Task ids are 1-based. For example, {"taskid":"3","getreward":"0"} sets
					// taskStatus[2] to 0, which shows the claim button. An id outside 1 to 5
					// throws and stops the loop.
					taskStatus[id - 1] = reward;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询用户完成的任务
	 */
	public void queryFinishedTasks() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", PrefUtils.getString(
				getApplicationContext(), "userInfor", "userID"));
		HttpUtils
				.sendRequest(params,
						HttpUtils.url("queryFinishTaskIdByUserId"),
						handler, 1);
	}

	/**
	 * 领取任务奖励
	 * 
	 * @param taskId 任务编号
	 */
	public void requestReward(int taskId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// This builds the same text as String.valueOf(taskId).
		params.put("taskid", new StringBuilder(String.valueOf(taskId))
				.toString());
		params.put("userid", PrefUtils.getString(
				getApplicationContext(), "userInfor", "userID"));
		HttpUtils
				.sendRequest(params,
						HttpUtils.url("getRewardByTaskId"),
						handler, 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_goback_btn:
			setResult(4, new Intent());
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_task);
		itemHeight = DensityUtils.dipToPx(getApplicationContext(),
				80.0F);
		// The fallback argument is 0, for a missing or non-numeric extra.
		totalPoints = NumberParser.parseInt(getIntent()
				.getStringExtra("totalPoints"), 0);
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/PingFang Regular.ttf");
		// initViews shows totalPoints, so it must run after the value is read. Later row binding
		// uses typeface and itemHeight, so those are set first too.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. It returns the same result code, 4, as the top-bar back
		// button, and only on the first press, not on key repeats.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			setResult(4, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
