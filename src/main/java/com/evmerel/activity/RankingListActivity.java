/*
 * Shows a ranking list for one product type with pull-to-refresh, and opens DetailsMainActivity
 * for a tapped row. onCreate reads the Intent extras before initViews, which builds the title from
 * productType; startLoading then shows a loading dialog, builds a fresh list and adapter and
 * starts RankingLoadRunnable on a new thread. parseRanking turns a JSON array string into one map
 * per row appended to rankingList, then hides the progress bar and notifies the adapter.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.adapter.MapListAdapter;
import com.evmerel.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/*排行榜界面*/
public class RankingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener{

	private SwipeRefreshLayout rankingRefreshLayout;
	private ProgressBar loadingBar;
	private ListView rankingListView;
	private ArrayList rankingList;
	private MapListAdapter rankingAdapter;
	private TextView titleText;	
	private ImageButton backButton;
	/**
	 * Looked up with the same view id as rankingRefreshLayout, so both fields point to one layout.
	 */
	SwipeRefreshLayout refreshLayout;
	
	String addition="";	
	private String productType = "";	
	
	android.support.v7.app.AlertDialog loadingDialog;
	Handler handler = new RankingHandler(RankingListActivity.this);
	
	/**
	 * An empty or null result only hides the progress bar; otherwise rows are appended, with ranks
	 * counted from 1 in array order.
	 */
	final void parseRanking(String aResult){
		try{		
			if(TextUtils.isEmpty(aResult)){
				loadingBar.setVisibility(View.GONE);
				return;
			}
			JSONArray jsonArray = new JSONArray(aResult);
			
			int rankingLength=jsonArray.length();
			for(int i=0;i<rankingLength;i++){
				HashMap map = new HashMap();
				
				map.put("item_img", jsonArray.optJSONObject(i).optString("imgUrl"));
				map.put("item_ranking", i+1);
				// Strips span tags from the title before display; e.g. "<span>A</span>B" becomes
				// "AB".
				map.put("item_title", jsonArray.optJSONObject(i).optString("title").replace("<span>", "").replace("</span>", "")); 
				map.put("item_price", "￥" + jsonArray.optJSONObject(i).optString("price"));
				map.put("item_offer", "共"+jsonArray.optJSONObject(i).optString("numberCount")+"条报价");
				
				// Stored under "groupRowKey" though read from the JSON field "groupRowkey";
				// onItemClick reads this map key.
				map.put("groupRowKey", jsonArray.optJSONObject(i).optString("groupRowkey"));
				map.put("quote", jsonArray.optJSONObject(i).optString("numberCount"));

				rankingList.add(map);
			}
			
		}catch(Exception e){
			e.printStackTrace();		
		}				
		// Runs after a parse error as well, so the bar is hidden and any rows added before the
		// error are shown.
		loadingBar.setVisibility(View.GONE);
		rankingAdapter.notifyDataSetChanged();
	}
	
	private void initViews(){
		loadingDialog = DialogUtils.createDialog(this,R.layout.loading_dialog);
		
		titleText=(TextView)findViewById(R.id.topbar_title);
		titleText.setText(productType+"排行榜");
		rankingRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swip_refresh_layout);
		rankingListView=(ListView)findViewById(R.id.ranking_list);
		rankingListView.setOnItemClickListener(this);
		loadingBar=(ProgressBar)findViewById(R.id.loading_progress_bar);
		backButton=(ImageButton)findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(new BackClickListener(RankingListActivity.this));
		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swip_refresh_layout);		
		refreshLayout.setColorSchemeResources(R.color.orange,R.color.green, R.color.blue);
		refreshLayout.setOnRefreshListener(this);		
	}	
	
	private void startLoading(){
		// Replaces the dialog created in initViews with a new one, which is the one shown here.
		loadingDialog = DialogUtils.createDialog(this,R.layout.loading_dialog);
		DialogUtils.showDialog(loadingDialog);
		initAdapter();					
		fetchRanking();	
	}
	
	private void fetchRanking(){
		new Thread(new RankingLoadRunnable(this)).start();		
	}
	
	public void initAdapter() {
		rankingList=new ArrayList();		
		String[] from={"item_img", "item_ranking", "item_title", "item_price", "item_offer"};
		int[] to={R.id.item_img, R.id.item_ranking, R.id.item_title, R.id.item_price, R.id.item_offer};
		rankingAdapter=new MapListAdapter(RankingListActivity.this, rankingList, R.layout.listview_item_ranking_list, from, to);
		rankingListView.setAdapter(rankingAdapter);	
	}
	
	public void reload(){
		new Thread(new RankingRefreshRunnable(this)).start();	
		h_2.a(this).h();
	}

	@Override
	public void onRefresh() {

		// Clears before refetching because parseRanking appends to rankingList.
		rankingList.clear();
		rankingAdapter.notifyDataSetChanged();		
		fetchRanking();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_list_layout);
		// Runs before the extras are read; the same reload runs again in onDestroy.
		reload();
		
		Intent intent=getIntent();
		
		// Extras must be read before initViews, since the title text is built from productType
		// there.
		addition = intent.getStringExtra("addtion");
		productType = intent.getStringExtra("productType");
		
		initViews();		
		startLoading();		
	}
	
	@Override
	protected void onDestroy() {
		reload();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HashMap map=new HashMap();
		map=(HashMap) arg0.getItemAtPosition(arg2);
		
		Intent intent = new Intent(RankingListActivity.this, DetailsMainActivity.class);
		// Passes the row's groupRowKey, which parseRanking sets for every row it adds.
		intent.putExtra("groupRowKey", (String)map.get("groupRowKey"));
		startActivity(intent);
	}
}
