/*
 * One tab of a recommender's page, chosen by the tabType argument. onCreateView builds a ListView
 * over rows and requests getRecommenderTab, with the tab type and recommender ID, off the main
 * thread. The handler then replaces rows with the parsed JSON objects and refreshes the list. A
 * tap opens the recommender's page on tab "2" and the item's details on the other tabs.
 */
package com.evmerel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evmerel.activity.FoundRecommendDetailsActivity;
import com.evmerel.activity.R;
import com.evmerel.activity.RecommenderCenterActivity;
import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 达人中心的一个标签页：tabType 1 推荐，2 关注，3 收藏
 */
public class TabFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Passed to the adapter by reference, so changing this list and notifying the adapter updates
	 * what is shown.
	 */
	private final List<Map> rows = new ArrayList<Map>();
	private MapListAdapter adapter;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A null response from a failed request leaves the old rows on screen. An unreadable
			// body clears them, because parseMapList then returns an empty list.
			if (msg.obj != null) {
				rows.clear();
				rows.addAll(JsonUtils.parseMapList((String) msg.obj));
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		adapter = new MapListAdapter(getActivity(), (List) rows, R.layout.listview_item_tab,
				new String[] { "imgurl", "title" }, new int[] { R.id.item_img, R.id.item_title });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		final Map<String, String> params = new HashMap<String, String>();
		params.put("tabType", getArguments().getString("tabType"));
		params.put("recommenderID", getArguments().getString("recommenderID"));
		new Thread(() -> HttpUtils.sendRequest(params, HttpUtils.url("getRecommenderTab"), handler, 1)).start();
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = rows.get(position);
		Intent intent;
		if ("2".equals(getArguments().getString("tabType"))) {
			intent = new Intent(getActivity(), RecommenderCenterActivity.class);
			// String.valueOf turns a missing field into the text "null" instead of failing.
			intent.putExtra("recommenderID", String.valueOf(row.get("id")));
			intent.putExtra("recommenderNickname", String.valueOf(row.get("title")));
			intent.putExtra("recommenderImgUrl", String.valueOf(row.get("imgurl")));
		} else {
			intent = new Intent(getActivity(), FoundRecommendDetailsActivity.class);
			intent.putExtra("hotItemId", String.valueOf(row.get("id")));
		}
		startActivity(intent);
	}
}
