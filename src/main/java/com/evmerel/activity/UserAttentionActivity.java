/*
 * Shows one list screen picked by the intent's "type" extra: browse history read from a local
 * store, the user's collection loaded on a background thread, or fixed sample rows for price
 * reminders, recycle bin and system messages. initViews must bind the views before setupByType
 * attaches listeners and fills the list. In collection mode, CollectionLoadTask runs off the UI
 * thread and the handler treats message 0 as JSON text for loadCollectionItems and message 1 as a
 * failure. Row clicks open a details screen from the row's groupRowKey, and the collection's
 * long-press menu removes a row and then reloads.
 */
package com.evmerel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evmerel.adapter.MapListAdapter;
import com.evmerel.db.BrowseRecordStore;
import com.evmerel.util.DialogUtils;
import com.evmerel.util.PrefUtils;

/**
 * Acts as its own listener for dialog buttons, view clicks and list row clicks, so every callback
 * shares the fields below.
 */
public class UserAttentionActivity extends BaseActivity implements
		DialogInterface.OnClickListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageButton backButton;
	private ImageButton topButton;
	private TextView titleView;
	private TextView loadingText;
	private ListView listView;
	private TextView rightButtonText;
	/**
	 * Set only when browse history has rows, and the clear-history click notifies it.
	 */
	private MapListAdapter recordsAdapter;
	/**
	 * Holds the type extra, which is null when the extra is absent; then no branch in setupByType
	 * matches and the list stays empty.
	 */
	private String type = "";
	private BrowseRecordStore recordStore;
	/**
	 * Shared by the browse-history and collection modes. Browse history replaces it with the
	 * store's result, and collection refills it with parsed rows, so an adapter only tracks this
	 * list while it still holds the same instance.
	 */
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	/**
	 * Reread from preferences by each loader: browse history reads the login key and the
	 * collection reads the ID key.
	 */
	String userId = "";
	private MapListAdapter collectionAdapter;
	/**
	 * groupRowKey of the last collection row removed, read before the row leaves the list.
	 */
	String removedGroupKey = "";
	/**
	 * Set when any collection row is removed and never reset in this class.
	 */
	boolean changed = false;
	/**
	 * Index of the row to delete, set from the context menu and read by the dialog's positive
	 * button.
	 */
	private int selectedPosition = 0;
	/**
	 * Shown only when collection mode starts; the handler dismisses it on either result.
	 */
	android.support.v7.app.AlertDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because findViewById searches this layout.
		setContentView(R.layout.user_attention);

		initViews();
		setupByType();
	}

	private void initViews() {
		loadingDialog = DialogUtils.createDialog(this, R.layout.loading_dialog);

		titleView = (TextView) findViewById(R.id.user_attention_title);
		loadingText = (TextView) findViewById(R.id.loading);
		listView = (ListView) findViewById(R.id.user_attention_list);
		backButton = (ImageButton) findViewById(R.id.topbar_goback);
		topButton = (ImageButton) findViewById(R.id.to_top_btn);
		rightButtonText = (TextView) findViewById(R.id.topbar_right_btn);
	}

	/**
	 * Removes the collection row at index Id and refreshes collectionAdapter, which exists only
	 * after a non-empty collection load; Id must be a valid index or the get throws before
	 * anything changes.
	 */
	private void removeItem(int Id) {
		removedGroupKey = items.get(Id).get("groupRowKey").toString();
		if (items.remove(Id) != null) {
			System.out.println("success");
		} else {
			System.out.println("failed");
		}
		collectionAdapter.notifyDataSetChanged();
		changed = true;
		// The empty message appears at once instead of waiting for the reload.
		if (items.size() == 0) {
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("您还没有关注任何商品");
		}
		// Reloads from the server after the local removal. The loader runs on a background thread,
		// and its result lands in the handler, which refills the list.
		loadCollection();
	}

	/**
	 * Turns JSON array text into row maps under the keys the collection layout binds, then wraps
	 * items in a new adapter. Empty text only sets the empty message and keeps the current rows
	 * and adapter. A JSONException ends the loop and keeps the rows parsed so far, and the adapter
	 * is still built. Example: an element with review 12 and domainSize 3 gives item_review "12"
	 * plus the reviews suffix and item_offer "3" plus the shops suffix.
	 */
	private void loadCollectionItems(String result) {
		if (TextUtils.isEmpty(result)) {
			loadingText.setText("您还没有关注任何商品");
		} else {
			// Cleared first, so a reload after a removal replaces the rows instead of adding to
			// them.
			items.clear();
			try {
				JSONArray jsonArray = new JSONArray(result);
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("item_img", jsonObject.optString("imgUrl"));
					map.put("item_title", jsonObject.optString("title"));
					map.put("item_price", jsonObject.optString("price"));
					map.put("item_review", jsonObject.optString("review")
							+ "条评价");
					map.put("item_offer", jsonObject.optString("domainSize")
							+ "家商城有售");
					// groupRowKey and item_type are not displayed but drive onItemClick and
					// removeItem.
					map.put("groupRowKey", jsonObject.optString("groupRowKey"));
					map.put("quote", jsonObject.optString("quote"));
					map.put("item_type", jsonObject.optString("type"));
					items.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A fresh adapter on each load wraps the list that was just filled.
			collectionAdapter = new MapListAdapter(this, items,
					R.layout.listview_item_collection, new String[] {
							"item_img", "item_title", "item_price",
							"item_review", "item_offer" }, new int[] {
							R.id.item_img, R.id.item_title, R.id.item_price,
							R.id.item_review, R.id.item_offer });
			listView.setAdapter(collectionAdapter);

			loadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the listeners every mode shares, then picks the mode. With an unknown type only back
	 * and to-top do anything.
	 */
	private void setupByType() {
		recordStore = new BrowseRecordStore(this);
		backButton.setOnClickListener(this);
		topButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		type = getIntent().getStringExtra("type");
		if ("records".equals(type)) {
			titleView.setText("浏览历史");
			rightButtonText.setVisibility(View.VISIBLE);
			rightButtonText.setOnClickListener(this);
			loadBrowseRecords();
		} else if ("collection".equals(type)) {
			// Only collection mode shows the loading dialog, because only it loads in the
			// background.
			DialogUtils.showDialog(loadingDialog);
			titleView.setText("我的收藏");
			loadCollection();
			// Only the collection list gets the long-press delete menu.
			registerForContextMenu(listView);
		} else if ("remind".equals(type)) {
			titleView.setText("降价提醒");
			loadRemindDemo();
		} else if ("recycle".equals(type)) {
			titleView.setText("回收站");
			loadRecycleDemo();
		} else if ("systemMessage".equals(type)) {
			titleView.setText("系统消息");
			loadSystemMessageDemo();
		}
	}

	/**
	 * Reads history on the UI thread and swaps items to the store's list. When there are no rows
	 * the clear button is hidden, so clearing is offered only while recordsAdapter exists.
	 */
	@SuppressWarnings("unchecked")
	private void loadBrowseRecords() {
		userId = PrefUtils.getString(getApplicationContext(), "userInfor",
				"userLogin");
		items = recordStore.queryRecords(userId);

		if (items.size() <= 0) {
			loadingText.setText("您还没有浏览任何商品");
			rightButtonText.setVisibility(View.GONE);
		} else {
			recordsAdapter = new MapListAdapter(this, items,
					R.layout.listview_item_browse_records, new String[] {
							"item_img", "item_title", "item_price",
							"item_review", "item_offer" }, new int[] {
							R.id.item_img, R.id.item_title, R.id.item_price,
							R.id.item_review, R.id.item_offer });
			listView.setAdapter(recordsAdapter);
			loadingText.setVisibility(View.GONE);
		}
	}

	/**
	 * Ten identical fixed rows go through a plain SimpleAdapter. The local list shadows the items
	 * field, so these rows have no groupRowKey and row clicks do nothing.
	 */
	private void loadRemindDemo() {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// An int value is bound by SimpleAdapter as an image resource id.
			map.put("item_img", R.drawable.default_img);
			map.put("item_title", "Apple iPhone 5s 16G 金色 4G手机移动");
			map.put("item_new_price", "5288.00");
			map.put("item_old_price", "5688.00");
			map.put("item_cut_price", "    下降：400元");
			items.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, items,
				R.layout.listview_item_remind, new String[] { "item_img",
						"item_title", "item_new_price", "item_old_price",
						"item_cut_price" }, new int[] { R.id.item_img,
						R.id.item_title, R.id.item_new_price,
						R.id.item_old_price, R.id.item_cut_price });
		listView.setAdapter(simpleAdapter);
		loadingText.setVisibility(View.GONE);
	}

	/**
	 * Fixed sample rows for the recycle bin, bound the same way as the reminder rows.
	 */
	private void loadRecycleDemo() {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item_img", R.drawable.default_img);
			map.put("item_title", "Apple iPhone 5s 16G 金色 4G手机移动");
			map.put("item_price", "5288.00");
			map.put("item_review", "2623条评论");
			map.put("item_offer", "共592条报价");
			items.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, items,
				R.layout.listview_item_recycle, new String[] { "item_img",
						"item_title", "item_price", "item_review",
						"item_offer" }, new int[] { R.id.item_img,
						R.id.item_title, R.id.item_price, R.id.item_review,
						R.id.item_offer });
		listView.setAdapter(simpleAdapter);
		loadingText.setVisibility(View.GONE);
	}

	/**
	 * Fixed sample message rows with text fields only, so no image binding is involved.
	 */
	private void loadSystemMessageDemo() {
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 10; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("item_title", "优惠猫网站1.0版本上线了");
			map.put("item_sender", "发件人：优惠猫官方");
			map.put("item_date", "2015-01-01");
			items.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, items,
				R.layout.listview_item_system_message, new String[] {
						"item_title", "item_sender", "item_date" }, new int[] {
						R.id.item_title, R.id.item_sender, R.id.item_date });
		listView.setAdapter(simpleAdapter);
		loadingText.setVisibility(View.GONE);
	}

	/**
	 * Sets userId before the thread starts and returns without waiting, so the list fills later.
	 */
	private void loadCollection() {
		userId = PrefUtils.getString(getApplicationContext(), "userInfor",
				"userID");

		// the result is delivered to handler
		new Thread(new CollectionLoadTask(this)).start();
	}

	/**
	 * Created on the UI thread, so handleMessage runs there and may touch views. Every message
	 * dismisses the loading dialog first. Message 0 carries the JSON text in obj, message 1 shows
	 * a retry message, and other codes only dismiss the dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtils.dismissDialog(loadingDialog);
			switch (msg.what) {
			case 0:
				loadCollectionItems(msg.obj.toString());
				break;

			case 1:
				loadingText.setText("加载失败啦，请重试");
				break;
			}
		}

	};

	/**
	 * Only the positive button deletes, using the index stored in selectedPosition.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			removeItem(selectedPosition);
		}
	}

	/**
	 * Clearing history relies on recordsAdapter, which is set only in browse-history mode with
	 * rows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right_btn:
			recordStore.clearRecords();
			// items is the list recordsAdapter was built on, so clearing it and notifying empties
			// the screen.
			items.clear();
			recordsAdapter.notifyDataSetChanged();
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("您还没有浏览任何商品");
			rightButtonText.setVisibility(View.GONE);
			break;
		case R.id.topbar_goback:
			finish();
			break;
		case R.id.to_top_btn:
			// Jumps straight to the first row without animation.
			listView.setSelection(0);
			break;
		}
	}

	/**
	 * Every long-pressed row gets the same single delete entry, id 1.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("操作");
		menu.add(0, 1, 0, "删除");
	}

	/**
	 * Maps the pressed position through the adapter's getItemId and deletes at once, without a
	 * confirmation dialog.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		selectedPosition = (int) collectionAdapter.getItemId(menuInfo.position);
		switch (item.getItemId()) {
		case 1:
			removeItem(selectedPosition);
			break;
		}
		return super.onContextItemSelected(item);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The row map comes from whichever adapter is set. Rows without a groupRowKey, such as
		// demo rows, do nothing on click.
		map = (HashMap<String, String>) parent.getItemAtPosition(position);

		String groupRowKey = map.get("groupRowKey");
		// This local type hides the mode field; it comes from the row's item_type.
		String type = map.get("item_type");
		Intent intent = null;
		if (!TextUtils.isEmpty(groupRowKey)) {
			// type "1" opens the product details, everything else the recommendation details
			if ("1".equals(type)) {
				intent = new Intent(UserAttentionActivity.this,
						DetailsMainActivity.class);
				intent.putExtra("groupRowKey", groupRowKey);
			} else {
				intent = new Intent(UserAttentionActivity.this,
						FoundRecommendDetailsActivity.class);
				intent.putExtra("hotItemId", groupRowKey);
			}
			startActivity(intent);
		}
	}

	/**
	 * Swaps in an empty layout and requests garbage collection before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

}
