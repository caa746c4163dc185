/*
 * Lets the user pick a region in three taps from a JSON tree in assets. The top-level keys are
 * provinces, each maps to an object of cities, and each city maps to an array of districts. One
 * list and one adapter are reused for every level; the province and city fields record how far the
 * user has got, and the third tap saves the choice to preferences and closes the screen.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.util.PrefUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择地区：先省，再市，再区（assets/area.json），选定区后存入sendAddress并关闭
 */
public class AddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private TextView titleText;
	private ArrayAdapter<String> adapter;
	private final List<String> items = new ArrayList<String>();
	/**
	 * Starts empty, so a failed asset read leaves an empty province list instead of a null.
	 */
	private JSONObject areas = new JSONObject();
	/**
	 * Both stay null until chosen, and which of them is null decides the level a tap belongs to.
	 */
	private String province, city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);
		titleText = (TextView) findViewById(R.id.top_bar_title);
		((ImageButton) findViewById(R.id.top_bar_goback_btn)).setOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.address_listview);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		try {
			InputStream in = getAssets().open("area.json");
			areas = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		show("选择省份", areas.keys());
	}

	/**
	 * Refills the list in place, because the adapter was built over this same list.
	 */
	private void show(String title, Iterator<String> names) {
		titleText.setText(title);
		items.clear();
		while (names.hasNext()) {
			items.add(names.next());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = items.get(position);
		if (province == null) {
			province = name;
			show("选择城市", areas.optJSONObject(province).keys());
		} else if (city == null) {
			city = name;
			List<String> list = new ArrayList<String>();
			// Districts are an array, not object keys, so they are copied into a list in order to
			// reuse show.
			JSONArray array = areas.optJSONObject(province).optJSONArray(city);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.optString(i));
			}
			show("选择区县", list.iterator());
		} else {
			PrefUtils.putString(this, "sendAddress", "province", province);
			PrefUtils.putString(this, "sendAddress", "city", city);
			PrefUtils.putString(this, "sendAddress", "area", name);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
