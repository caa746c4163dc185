/*
 * Shows the comment list for one item and lets the user post a new comment. onCreate reads the
 * item id from the launching intent and binds the views. It then builds the adapter over the
 * shared reviews list and starts a background FetchReviewsTask, so the adapter already exists when
 * loadReviews rebuilds that list from a JSON array string and notifies it. Publishing stores the
 * typed text in reviewContent and hands the activity to a PublishReviewTask thread. Leaving
 * through the top-bar button or the back key sets result code 1 before finishing.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.DensityUtils;
import com.evmerel.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表，发表评论
 */
public class FoundReviewActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView reviewListView;
	private MapListAdapter reviewAdapter;
	private ImageButton backButton;
	/**
	 * This list instance is handed to the adapter itself, so loadReviews must change it in place
	 * rather than replace it.
	 */
	private ArrayList<Map<String, String>> reviews = new ArrayList<Map<String, String>>();
	EditText inputEditText;
	TextView publishButton;
	String hotItemId = "";
	String reviewContent = "";

	/**
	 * Created with and given this activity; onDestroy removes its pending messages with what
	 * values 1 and 2.
	 */
	Handler handler = new ReviewHandler(this);

	/**
	 * 加载评论列表
	 */
	@SuppressWarnings("unchecked")
	final void loadReviews(String jsonData) {
		// Clearing first means a null or empty payload leaves the list empty; the adapter is
		// notified whatever the payload holds.
		reviews.clear();
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				JSONArray objArray = new JSONArray(jsonData);
				JSONObject jsonObject;
				Map<String, String> map;
				for (int i = 0, len = objArray.length(); i < len; i++) {
					// optJSONObject returns null for an element that is not an object; the next
					// optString then throws, and the catch keeps the rows already added.
					jsonObject = objArray.optJSONObject(i);
					map = new HashMap<String, String>();
					map.put("item_user_img", jsonObject.optString("headImg"));
					String itemUserName = jsonObject.optString("name");
					String nickName = jsonObject.optString("nickname");
					// A non-empty nickname replaces the name as the user name shown in the row.
					if(!TextUtils.isEmpty(nickName))
					    itemUserName = nickName;
					map.put("item_user_name", itemUserName);
					// Keeps only the text before the first space; a value without a space is kept
					// whole, and an empty value gives an empty string.
					map.put("item_user_publish_date", jsonObject.optString(
							"time").split(" ")[0]);
					map.put("item_user_review", jsonObject.optString("comment"));
					reviews.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		reviewAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(this);
		reviewListView = (ListView) findViewById(R.id.review_listview);
		reviewListView.setOnItemClickListener(this);
		
		inputEditText = (EditText)findViewById(R.id.input_review_edittext);
		// The input is as wide as the screen less 112dp and a fixed 32dp high, both converted to
		// pixels for this device's density.
		int inputEditTextWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dipToPx(getApplicationContext(), 112);
		int inputEditTextHeight = DensityUtils.dipToPx(getApplicationContext(), 32);
		RelativeLayout.LayoutParams lp= new RelativeLayout.LayoutParams(inputEditTextWidth, inputEditTextHeight);
		lp.leftMargin =  DensityUtils.dipToPx(getApplicationContext(), 16);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		// These params replace any set in the layout and take effect only inside a RelativeLayout
		// parent.
		inputEditText.setLayoutParams(lp);
		
		publishButton = (TextView) findViewById(R.id.publish_btn);
		publishButton.setOnClickListener(this);
	}

	@SuppressWarnings("rawtypes")
	private void initData() {
		// The adapter is created before the fetch starts, since loadReviews notifies it.
		initAdapter();
		fetchReviews();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initAdapter() {
		// Keys and view ids pair by position, so item_user_img feeds the first view id,
		// item_user_name the second, and so on.
		reviewAdapter = new MapListAdapter(
				getApplicationContext(),
				reviews,
				R.layout.listview_item_found_review,
				new String[] { "item_user_img", "item_user_name",
						"item_user_publish_date", "item_user_review" },
				new int[] { R.id.item_user_img, R.id.item_user_name,
						R.id.item_user_publish_date, R.id.item_user_review });
		reviewListView.setAdapter(reviewAdapter);
	}

	/**
	 * 获取评论列表
	 */
	public void fetchReviews() {
		new Thread(new FetchReviewsTask(this)).start();
	}

	/**
	 * 发表评论
	 */
	public void postReview() {
		new Thread(new PublishReviewTask(this)).start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_goback_btn:
			// The back key sets the same result code 1, so the caller gets the same result either
			// way.
			setResult(1, new Intent());
			FoundReviewActivity.this.finish();
			break;
		case R.id.publish_btn:
			// The text is read here on the UI thread and kept in the field, because
			// PublishReviewTask is given only the activity.
			reviewContent = inputEditText.getText().toString();
			if(TextUtils.isEmpty(reviewContent)){
				Toast.makeText(getApplicationContext(), "评论不能为空！", Toast.LENGTH_SHORT).show();
			}else{
				// Disabling the button and changing its label stops a second tap from starting
				// another post while this one runs; this method does not re-enable it.
				publishButton.setClickable(false);
				publishButton.setText("发表中");
				postReview();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_review);
		// getStringExtra yields null when the extra is absent, which replaces the empty-string
		// default.
		hotItemId = getIntent().getStringExtra("hotItemId");
		// Views are bound first, because initAdapter attaches the adapter to reviewListView.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		reviews.clear();
		// Pending handler messages are dropped so that none is handled after the activity is gone.
		handler.removeMessages(1);
		handler.removeMessages(2);
		this.setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1, new Intent());
			FoundReviewActivity.this.finish();
		}
		// After finishing, the key event still goes to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
