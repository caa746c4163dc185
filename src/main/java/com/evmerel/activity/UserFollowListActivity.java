/*
 * Shows the users this account follows in a RecyclerView. setupRecyclerView builds the adapter
 * over followItems before loadFollowData starts FollowListLoadTask on a background thread. The
 * handler treats message 0 as JSON text that loadFollowItems adds to the list and message 1 as a
 * failure. followUser starts FollowChangeTask with an order string, and follow actions and row
 * clicks go to callback objects that are given this activity.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evmerel.adapter.FollowListAdapter;
import com.evmerel.util.PrefUtils;
import com.evmerel.view.ListDividerDecoration;

public class UserFollowListActivity extends BaseActivity implements
		View.OnClickListener {
	String userId = "";
	private TextView titleView;
	private TextView loadingText;
	private ImageButton backButton;
	private ImageButton topButton;
	private RecyclerView recyclerView;
	private FollowListAdapter followAdapter;
	private LinearLayoutManager layoutManager;
	/**
	 * The list the adapter wraps; loadFollowItems appends to it in place, so a notify is enough to
	 * show new rows.
	 */
	ArrayList<HashMap<String, String>> followItems = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_attention);

		initViews();
		// Must follow initViews, because it uses the bound views.
		setupView();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.user_attention_title);
		loadingText = (TextView) findViewById(R.id.loading);
		recyclerView = (RecyclerView) findViewById(R.id.user_follow_list);
		backButton = (ImageButton) findViewById(R.id.topbar_goback);
		topButton = (ImageButton) findViewById(R.id.to_top_btn);
	}

	/**
	 * Appends one row per array element to the rows already there. Example: {"name":"a","id":"7"}
	 * gives item_nickname "a", item_id "7", the followed label, and an empty item_img, because
	 * optString returns an empty string for a missing key. Any exception ends the loop but keeps
	 * the earlier rows.
	 */
	final void loadFollowItems(String result) {
		if (TextUtils.isEmpty(result)) {
			loadingText.setText("您还没有关注任何达人");
		} else {
			try {
				JSONArray jsonArray = new JSONArray(result);
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					if (jsonObject.optString("imgurl") != null) {
						map.put("item_img", jsonObject.optString("imgurl"));
					} else {
						map.put("item_img", "");
					}
					if (jsonObject.optString("name") != null) {
						map.put("item_nickname", jsonObject.optString("name"));
					}
					map.put("item_isfollow", "已关注");
					map.put("item_id", jsonObject.optString("id"));
					followItems.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter already exists, because setupRecyclerView runs before any load.
			followAdapter.notifyDataSetChanged();
			loadingText.setVisibility(View.GONE);
		}

	}

	/**
	 * Refreshes userId and runs FollowChangeTask with order on a new thread; the call returns at
	 * once.
	 */
	final void followUser(final String order) {
		userId = PrefUtils.getString(UserFollowListActivity.this, "userInfor",
				"userID");
		new Thread(new FollowChangeTask(this, order)).start();
	}

	private void setupView() {
		backButton.setOnClickListener(this);
		topButton.setOnClickListener(this);
		titleView.setText("我的关注");
		setupRecyclerView();
		loadFollowData();
	}

	/**
	 * Refreshes userId before starting the loader thread.
	 */
	final void loadFollowData() {
		userId = PrefUtils.getString(getApplicationContext(), "userInfor",
				"userID");
		// the result is delivered to handler
		new Thread(new FollowListLoadTask(this)).start();
	}

	/**
	 * Runs on the UI thread, where it was created. Codes other than 0 and 1 are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				loadFollowItems(msg.obj.toString());
				break;

			case 1:
				loadingText.setText("加载失败啦，请重试");
				break;
			}
		}

	};

	/**
	 * Builds the adapter over the still-empty followItems, so later loads only need to notify it.
	 */
	private void setupRecyclerView() {
		followAdapter = new FollowListAdapter(this, followItems);
		followAdapter.setOnFollowOperateListener(new FollowOperateCallback(this));
		followAdapter.setOnItemClickListener(new FollowItemClickCallback(this));
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(followAdapter);
		recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_goback:
			finish();
			break;
		case R.id.to_top_btn:
			recyclerView.setSelected(false);
			recyclerView.scrollToPosition(0);
			break;
		}
	}

}
