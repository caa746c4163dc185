/*
 * Lists the domains of one group, named by the groupRowKey extra, with entries loaded by
 * LoadDomainsTask on a worker thread. parseDomains appends each returned entry to domainList,
 * which MapListAdapter shows, and updates the hasMore and isLoading flags. Click and scroll
 * listeners are attached in initViews. onDestroy starts a cache-clearing thread and drops pending
 * handler messages.
 */
package com.evmerel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.a.a.Glide;
import com.evmerel.adapter.MapListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailsDomainListActivity extends BaseActivity {


	private ImageButton backButton;
	ListView domainListView;

	ArrayList domainList;
	private MapListAdapter adapter;
	View footerView;
	String groupRowKey = "";

	boolean hasMore;
	Handler handler = new DetailsDomainListHandler(this);

	int page = 1;

	boolean isLoading;

	/**
	 * Clears isLoading on every call, including when data is empty; empty data leaves hasMore and
	 * the list unchanged.
	 */
	void parseDomains(String data) {
		isLoading = false;
		if (!TextUtils.isEmpty(data)) {

			try {
				JSONArray feed = new JSONArray(data);

				// For example, 15 entries set hasMore to true, while 7 set it to false.
				int count = feed.length();

				// A full page of 15 means more may follow
				if (count < 15) {
					hasMore = false;
				} else {
					hasMore = true;
				}

				for (int i = 0; i < count; i++) {
					HashMap<String, String> m = new HashMap<String, String>();

					JSONObject domain = feed.optJSONObject(i);

					m.put("item_domain", domain.optString("domainCh"));
					// The price is stored already formatted with the yuan sign. The url is kept in
					// the row but is bound to no view.
					m.put("item_price", "￥" + domain.optString("price"));
					m.put("item_url", domain.optString("url"));

					domainList.add(m);
				}
			} catch (Exception e) {

			}
			// This runs even after a parse failure, so rows appended before the failure are shown.
			adapter.notifyDataSetChanged();
		}
	}


	private void initViews() {
		backButton = (ImageButton)findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(new BackClickListener(this));
		footerView = inflateView(R.layout.vw_footer);
		domainListView = (ListView) findViewById(R.id.details_domain_list);
		domainListView.setOnItemClickListener(new DomainItemClickListener(this));
		domainListView.setOnScrollListener(new DomainListScrollListener(this));

		
	}

	private void loadInitial() {
		setupAdapter();
		// The adapter must exist before the first load, because parseDomains appends to domainList
		// and notifies the adapter.
		loadDomains(null, "");
	}

	private void setupAdapter() {

		domainList = new ArrayList();

		// Each row binds item_domain and item_price to their TextViews, and appends from
		// parseDomains go into this same list.
		adapter = new MapListAdapter(this, domainList,
				R.layout.listview_item_detaisl_domain1, new String[] {
						"item_domain", "item_price" }, new int[] {
						R.id.item_domain, R.id.item_price });

		domainListView.setAdapter(adapter);

	}

	public View inflateView(int id) {
		return LayoutInflater.from(this).inflate(id, null);
	}

	public void clearCache() {
		new Thread(new ClearCacheTask(this)).start();
		Glide.with(this).h();
	}

	private Thread loadThread;

	public void loadDomains(Map param, String sortOrder) {

		loadThread = new Thread(new LoadDomainsTask(this));
		loadThread.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_domain_list);
		groupRowKey = getIntent().getStringExtra("groupRowKey");

		initViews();
		loadInitial();

	}

	@Override
	protected void onDestroy() {
		clearCache();
		// The running load is not waited for; its answer finds the screen destroyed and the
		// handler drops it.
		handler.removeMessages(1);

		this.setContentView(R.layout.view_null);
		System.gc();

		super.onDestroy();
	}

}
