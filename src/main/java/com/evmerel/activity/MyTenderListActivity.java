/*
 * Shows the user's own bids in a grid with pull-to-refresh and opens the bidder list for a tapped
 * bid. Loading runs TenderListLoadRunnable on a new thread; parseTenders takes a JSON array
 * string, appends one map per bid to tenderList and notifies gridAdapter. initAdapter must run
 * before any request, because parseTenders writes into the list and adapter it creates. The
 * activity adds itself to ActivityStack on create and pops it on the back key or back button.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.evmerel.adapter.MapListAdapter;
import com.evmerel.manager.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*我的标列表*/
public class MyTenderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener{

	private GridView gridView;
	private SimpleAdapter gridAdapter;
	private ArrayList tenderList;			
	private ImageButton backButton;
	SwipeRefreshLayout refreshLayout;	
	private RelativeLayout tipsLayout;
		
	Handler handler = new TenderListHandler(this);
	
	/**
	 * An empty or null reply shows the tips layout and adds no rows; otherwise each array element
	 * becomes a map whose first five keys feed the grid cells and whose remaining keys are read by
	 * onItemClick.
	 */
	public void parseTenders(String info){		
		if(TextUtils.isEmpty(info)){	
			tipsLayout.setVisibility(View.VISIBLE);		
			return;			
		}
		
		try{
			JSONArray jArray = new JSONArray(info);
			
			int length=jArray.length();
			for(int i=0;i<length;i++){
				JSONObject jsonObject = jArray.optJSONObject(i);
				HashMap map=new HashMap();
				
				map.put("item_img", jsonObject.optString("img"));
				map.put("item_title", jsonObject.optString("title"));
				// Count is shown with a suffix; e.g. "count":"3" displays as "3家商户竞价".
				map.put("item_num",jsonObject.optString("count")+ "家商户竞价");
				map.put("item_time", jsonObject.optString("timelimit"));
				
				// Status codes 0 to 5 map to labels; any other code leaves the label empty while
				// the raw code is still kept under "statusID".
				String statusStr = "";
				String statusId = jsonObject.optString("status");
				if("0".equals(statusId)){statusStr = "取消";}
				if("1".equals(statusId)){statusStr = "竞标中";}
				if("2".equals(statusId)){statusStr = "成功";}
				if("3".equals(statusId)){statusStr = "失败";}
				if("4".equals(statusId)){statusStr = "选择中";}
				if("5".equals(statusId)){statusStr = "过期";}
				
				map.put("item_status", statusStr);
				map.put("statusID", statusId);
				
				map.put("service", jsonObject.optString("service"));
				map.put("issueId", jsonObject.optString("id"));
				map.put("price", jsonObject.optString("price"));
				map.put("num", jsonObject.optString("num"));
				map.put("represent", jsonObject.optString("represent"));	
								
				// Rows are appended, never replaced, so callers must clear tenderList first to
				// avoid showing a bid twice.
				tenderList.add(map);
			}
					
			gridAdapter.notifyDataSetChanged();			
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tender_list_activity);
		ActivityStack.getInstance().addActivity(this);	
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pops ActivityStack and then still passes the event to super for the default
		// back handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){			
			ActivityStack.getInstance().popActivity();								
		}	
		return super.onKeyDown(keyCode, event);
	}

	//初始化ＵＩ和添加监听器
	public void initViews() {
		gridView=(GridView)findViewById(R.id.tender_gridview);		
		gridView.setOnItemClickListener(this);	
		backButton=(ImageButton)findViewById(R.id.topbar_goback_btn);
		backButton.setOnClickListener(this);
		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swip_refresh_layout);		
		refreshLayout.setColorSchemeResources(R.color.orange,R.color.green, R.color.blue);
		refreshLayout.setOnRefreshListener(this);
		tipsLayout=(RelativeLayout)findViewById(R.id.tips_layout);		
	}
	
	//加载数据
	public void loadData() {
		// The adapter is created before the request starts, so the list and adapter exist before
		// parseTenders can touch them.
		initAdapter();				
		requestTenders();	
	}
	
	//初始化适配器
	public void initAdapter() {
		tenderList=new ArrayList();	
				
		// Only the five display keys are bound to views; the other map entries ride along for
		// onItemClick.
		gridAdapter=new MapListAdapter(getApplicationContext(), tenderList, R.layout.gridview_item_tender
				, new String[]{"item_img", "item_title", "item_num","item_time", "item_status"}
				, new int[]{R.id.item_img, R.id.item_title, R.id.item_num, R.id.item_time, R.id.item_status});
		
		gridView.setAdapter(gridAdapter);	
	}
	
	@Override
	public void onRefresh() {
		// Hides the empty-state tips and empties the grid before refetching, since parseTenders
		// appends to whatever is in tenderList.
		tipsLayout.setVisibility(View.GONE);
		tenderList.clear();
		gridAdapter.notifyDataSetChanged();
		requestTenders();
	}
	
	public void requestTenders(){	
		new Thread(new TenderListLoadRunnable(this)).start();			
	}
		
	@Override
	public void onClick(View aView) {
		int tid=aView.getId();
		switch(tid){
		case R.id.topbar_goback_btn:			
			ActivityStack.getInstance().popActivity();
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {		
		HashMap itemMap=new HashMap();
		// Reads the map built by parseTenders; every key read below is set there from optString,
		// which returns an empty string rather than null, so toString does not throw for those
		// rows.
		itemMap=(HashMap) arg0.getItemAtPosition(position);		
		
		Intent intent = new Intent(MyTenderListActivity.this, MerchantListActivity.class);	
		intent.putExtra("issueId", itemMap.get("issueId").toString());
		intent.putExtra("img", itemMap.get("item_img").toString());
		intent.putExtra("title", itemMap.get("item_title").toString());
		intent.putExtra("time", itemMap.get("item_time").toString());
		intent.putExtra("price", itemMap.get("price").toString());
		intent.putExtra("num", itemMap.get("num").toString());
		intent.putExtra("serviceID", itemMap.get("service").toString());
		intent.putExtra("description", itemMap.get("represent").toString());
		intent.putExtra("status", itemMap.get("statusID").toString());
		startActivity(intent);	
	}
}
