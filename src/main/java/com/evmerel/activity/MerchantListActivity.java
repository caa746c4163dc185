/*
 * Shows one posted request (image, title, time, price, quantity, services and note) above a list
 * of merchant bids, and lets the user pick a bid to order. onCreate copies the request fields from
 * the intent and initViews fills the header from them. initData builds the adapter and then starts
 * FetchMerchantsTask on a background thread, and loadMerchants turns a JSON array string into list
 * rows. Tapping a row opens SubmitOrderActivity with the chosen bid or shows a toast, depending on
 * the request status. Leaving through the top-bar button or the back key calls
 * ActivityStack.finishAll.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.h_2;
import com.evmerel.adapter.MapListAdapter;
import com.evmerel.manager.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商户列表，选择商户
 *
 */
public class MerchantListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * 界面按钮，控件
	 */
    private ImageButton backButton;
    private TextView productTitleView;
    private ImageView productImage;
    private TextView timeLimitView;
    private TextView priceView;
    private TextView numView;
    private TextView serviceView;
    private TextView descriptionView;
    private ListView merchantList;
    private MapListAdapter merchantAdapter;
    /**
     * Holds the rows for the adapter; initAdapter gives it this same instance, so loadMerchants
     * appends to it in place.
     */
    private ArrayList merchants ;
    /**
     * 发标状态
     */
    private String status = "";
    /**
     * 发标Id
     */
    String issueId = "";
    /**
     * 产品图片地址
     */
    private String imageUrl ="";
    /**
     * 产品标题
     */
    private String productTitle = "";
    /**
     * 接受时间限制
     */
    private String time = "";
    /**
     * 接受价格
     */
    private String price = "";
    /**
     * 数量
     */
    private String num = "";
    /**
     * 服务标识
     */
    private String serviceId = "";
    /**
     * 留言
     */
    private String description = "";
    Handler handler = new MerchantHandler(this);

    /**
     * 初始化控件
     */
    public void initViews(){
        this.merchantList = (ListView) findViewById(R.id.merchant_listview);
        merchantList.setOnItemClickListener(this);
        
        this.productImage = (ImageView) findViewById(R.id.product_img);
        this.productTitleView = (TextView) findViewById(R.id.product_title);
        this.timeLimitView = (TextView) findViewById(R.id.tender_time_limit);
        this.priceView = (TextView) findViewById(R.id.tender_price);
        this.numView = (TextView) findViewById(R.id.tender_num);
        this.serviceView = (TextView) findViewById(R.id.tender_service);
        this.descriptionView = (TextView) findViewById(R.id.tender_description);
        
        //设置数据
        h_2.a(this).a(this.imageUrl).a(productImage);
        this.productTitleView.setText(this.productTitle);
        this.timeLimitView.setText(this.time);
        // Price gets a ￥ prefix and quantity an x prefix; the header reads fields that onCreate
        // sets from intent extras before calling this method.
        this.priceView.setText("￥" + this.price);
        this.numView.setText("x"+this.num);
        String serviceText = "";
        // Each digit found in the service string adds one label with a trailing space, always in
        // the order 1, 2, 3; for example "31" shows the first label and then the third.
        if(serviceId.contains("1")){
        	serviceText += "正品保证" + " ";
        }
        if(serviceId.contains("2")){
        	serviceText += "七天退换" + " ";
        }
        if(serviceId.contains("3")){
        	serviceText += "全国包邮" + " ";
        }
        this.serviceView.setText(serviceText);
        // The [留言] tag is drawn in grey #999999 and the note text in #666666, rendered through
        // Html.fromHtml.
        String str = "<font color='#999999'>[留言]</font>  <font color='#666666'>" + this.description +"</font>";
        descriptionView.setText(Html.fromHtml(str));
        
        backButton = (ImageButton) findViewById(R.id.topbar_goback_btn);
        backButton.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
	public void loadMerchants(String jsonData){
        // Only the exact string "[]" is skipped, and then the adapter is not notified; any other
        // value, even one that fails to parse, reaches the notify call.
        if(!"[]".equals(jsonData)){
            JSONArray objArray = null;
            try {
            	objArray = new JSONArray(jsonData);
            	JSONObject jsonObject = null;
            	Map<String, String> map = null;
            	// Rows are appended without clearing, so a second call adds to the rows already in
            	// the list.
            	for(int i =0,len = objArray.length();i<len;i++){
            		jsonObject = objArray.optJSONObject(i);
            		map = new HashMap<String, String>();
                    map.put("merchant_img", "");
                    map.put("merchant_title", jsonObject.optString("name"));
                    map.put("merchant_tender_time", jsonObject.optString("time"));
                    map.put("merchant_tender_description", "[留言] " + jsonObject.optString("description"));
                    map.put("merchant_tender_price", "￥" + jsonObject.optString("price"));
                    // Every row shows the request's own quantity, not a value from the bid.
                    map.put("num", "x"+this.num);
                    String merchantService = jsonObject.optString("service");
                    String merchantServiceStr = "";
                    if(merchantService.contains("1")){
                    	merchantServiceStr += "正品保证" + " ";
                    }
                    if(merchantService.contains("2")){
                    	merchantServiceStr += "七天退换" + " ";
                    }
                    if(merchantService.contains("3")){
                    	merchantServiceStr += "全国包邮" + " ";
                    }
                    map.put("merchant_tender_service", merchantServiceStr);
                    // Phone and id are not mapped to views, but they stay in the row map for
                    // onItemClick to read.
                    map.put("merchant_phone_num", jsonObject.optString("phone"));
                    map.put("bid", jsonObject.optString("id"));
                    merchants.add(map);
            	}
            } catch (Exception e){
                e.printStackTrace();
            }
            this.merchantAdapter.notifyDataSetChanged();
        }
    }

    public void initData(){
        this.initAdapter();
        this.fetchMerchants();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void initAdapter(){
        // Seven keys pair with seven view ids by position, and merchant_img is always empty text.
        this.merchants = new ArrayList();
        this.merchantAdapter = new MapListAdapter(this, this.merchants, R.layout.listview_item_merchant,
                new String[]{"merchant_img", "merchant_title", "merchant_tender_time", "merchant_tender_description", "merchant_tender_price", "num", "merchant_tender_service"},
                new int[]{R.id.merchant_img, R.id.merchant_title, R.id.merchant_tender_time,R.id.merchant_tender_description, R.id.merchant_tender_price, R.id.num, R.id.merchant_tender_service});
        this.merchantList.setAdapter(this.merchantAdapter);
    }

    public void fetchMerchants(){
        new Thread(new FetchMerchantsTask(this)).start();
    }

	public void onClick(View view) {
		switch(view.getId()){
        case R.id.topbar_goback_btn:
        	// finishAll closes the activities registered with ActivityStack, which includes this
        	// one because onCreate adds it; finish is also called directly.
        	ActivityStack.getInstance().finishAll();
            MerchantListActivity.this.finish();
            break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_list_activity);
		ActivityStack.getInstance().addActivity(this);
		this.status = this.getIntent().getStringExtra("status");
		this.issueId = this.getIntent().getStringExtra("issueId");
		this.imageUrl = this.getIntent().getStringExtra("img");
		this.productTitle = this.getIntent().getStringExtra("title");
		this.time = this.getIntent().getStringExtra("time");
		this.price = this.getIntent().getStringExtra("price");
		this.num = this.getIntent().getStringExtra("num");
		this.serviceId = this.getIntent().getStringExtra("serviceID");
		this.description = this.getIntent().getStringExtra("description");
		// initViews must run after the fields are read from the intent, since it displays them.
		this.initViews();
		this.initData();
	}

	@Override
	protected void onDestroy() {
	    this.setContentView(R.layout.view_null);
	    System.gc();
		super.onDestroy();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> map = new HashMap<String, String>();
		// The row is the map built in loadMerchants, so it carries the phone and bid keys that are
		// not shown on screen.
		map = (HashMap) parent.getItemAtPosition(position);
		if("1".equals(this.status) || "4".equals(this.status)){
			Intent intent = new Intent(this,SubmitOrderActivity.class);
			intent.putExtra("merchantTitle", map.get("merchant_title").toString());//商户名称
			intent.putExtra("merchantPhoneNum", map.get("merchant_phone_num").toString());//商户电话
			// The ￥ prefix added in loadMerchants is removed so that the price is passed as bare
			// number text.
			intent.putExtra("merchantPrice", map.get("merchant_tender_price").toString().replace("￥", ""));//商户价格
			intent.putExtra("productTitle", this.productTitle);//标的产品
			intent.putExtra("productImgUrl", this.imageUrl);//产品图标
			intent.putExtra("productNum", this.num);//每件产品数量
			intent.putExtra("issueId", this.issueId);//发标Id
			intent.putExtra("bid", map.get("bid").toString());//标的Id
			startActivity(intent);
		}else if("0".equals(this.status)){
			//已取消
			Toast.makeText(getApplicationContext(), "该发标已被取消", Toast.LENGTH_SHORT).show();
		}else if("2".equals(this.status)){
			//成功
			Toast.makeText(getApplicationContext(), "该发标已成功", Toast.LENGTH_SHORT).show();
		}else if("3".equals(this.status)){
			Toast.makeText(getApplicationContext(), "没有商户参与竞标", Toast.LENGTH_SHORT).show();
		}else if("5".equals(this.status)){
			//过期
			Toast.makeText(getApplicationContext(), "该发标已过期", Toast.LENGTH_SHORT).show();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
    	  // The back key also closes all registered activities, and the event still goes to the
    	  // base class.
    	  ActivityStack.getInstance().finishAll();
      }
      return super.onKeyDown(keyCode, event);
    }
}
