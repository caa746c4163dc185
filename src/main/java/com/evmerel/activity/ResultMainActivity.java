/*
 * Search results screen. It reads addition and keyword from the intent, shows the keyword as the
 * title, and runs the search on a background thread. Back on the UI thread, each result becomes a
 * row for a MapListAdapter, and tapping a row opens DetailsMainActivity for that product's
 * groupRowKey.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*搜索结果界面：子分类中标题含关键字的商品*/
public class ResultMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Backs the adapter: rows are appended in place and notifyDataSetChanged redraws, so an index
	 * here is the row's list position.
	 */
	private final ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
	private MapListAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_main);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("addition", getIntent().getStringExtra("addition"));
		params.put("keyword", getIntent().getStringExtra("keyword"));
		((TextView) findViewById(R.id.topbar_title)).setText(params.get("keyword"));
		findViewById(R.id.topbar_goback_btn).setOnClickListener(new BackClickListener(this));
		ListView listView = (ListView) findViewById(R.id.result_list);
		resultAdapter = new MapListAdapter(this, resultList, R.layout.listview_item_ranking_list,
				new String[] { "item_img", "item_title", "item_price", "item_offer" },
				new int[] { R.id.item_img, R.id.item_title, R.id.item_price, R.id.item_offer });
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(this);
		// Only the network call runs off the main thread; showResults, which touches the adapter,
		// is posted back with runOnUiThread.
		new Thread(() -> {
			String result = HttpUtils.sendRequest(params, HttpUtils.url("search"));
			runOnUiThread(() -> showResults(result));
		}).start();
	}

	void showResults(String result) {
		// A null reply leaves the list empty and shows no message.
		if (result == null) {
			return;
		}
		for (Map item : JsonUtils.parseMapList(result)) {
			Map<String, String> m = new HashMap<String, String>();
			// String.valueOf turns a missing field into the text "null" rather than throwing.
			m.put("item_img", String.valueOf(item.get("imgUrl")));
			m.put("item_title", String.valueOf(item.get("title")));
			// For example, price 12.5 becomes "￥12.5" and numberCount 8 becomes "共8条报价".
			m.put("item_price", "￥" + item.get("price"));
			m.put("item_offer", "共" + item.get("numberCount") + "条报价");
			// The server key is groupRowkey with a lower-case k; it is stored under groupRowKey,
			// the name onItemClick reads.
			m.put("groupRowKey", String.valueOf(item.get("groupRowkey")));
			resultList.add(m);
		}
		resultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DetailsMainActivity.class);
		intent.putExtra("groupRowKey", resultList.get(position).get("groupRowKey"));
		startActivity(intent);
	}
}
