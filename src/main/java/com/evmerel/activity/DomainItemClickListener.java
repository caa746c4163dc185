/*
 * Opens a merchant's web address in one of two ways. As a click on a row built for one merchant
 * JSON object, it uses that object's url. As an item click in a list, it uses the item map's
 * item_url.
 */
package com.evmerel.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import org.json.JSONObject;

/**
 * 点击商家，在网页中打开它的地址：详情页的商家行，或商家列表的一项
 */
public class DomainItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final Activity activity;
	private final JSONObject domain;

	public DomainItemClickListener(Activity activity, JSONObject domain) {
		this.activity = activity;
		this.domain = domain;
	}

	public DomainItemClickListener(Activity activity) {
		this(activity, null);
	}

	@Override
	public void onClick(View v) {
		new OpenUrlListener(activity, domain.optString("url")).onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items that are not maps are ignored.
		if (item instanceof Map) {
			new OpenUrlListener(activity, (String) ((Map) item).get("item_url")).onClick(view);
		}
	}
}
