/*
 * Lists the user's shipping addresses in a RecyclerView, and the top-bar right button opens the
 * add-address screen. onResume clears the stored items and request parameters, sets the userID
 * parameter and the getAddress request tag, and starts a loader thread. parseAddresses turns a
 * JSON array string into one map per address and refreshes the adapter, or shows the empty-state
 * layout when the string is empty. Because onResume reloads every time, coming back from the add
 * screen loads the list again.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmerel.view.ListDividerDecoration;
import com.evmerel.util.PrefUtils;
import com.evmerel.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表
 */
public class SendAddressListActivity extends BaseActivity implements View.OnClickListener{

    /** 地址列表容器 */
    private RecyclerView addressList;

    /** 标题文本 */
    private TextView titleText;

    /** 右按钮 */
    private TextView rightButton;

    /** 返回按钮 */
    private ImageButton goBackButton;

    /**
     * Static, so the value from the latest launch intent is shared by every instance; "1" switches
     * the title to 地址管理.
     */
    static String indexValue="";
    static int currentIndex=-1;

    AddressAdapter addressAdapter;

    /** 空状态 */
    private RelativeLayout tipsLayout;

    public void initViews(){
        addressList=(RecyclerView)findViewById(R.id.send_address_list_recyclerview);
        titleText=(TextView)findViewById(R.id.top_bar_title);
        if("1".equals(indexValue)){
            titleText.setText("地址管理");
        }
        rightButton=(TextView)findViewById(R.id.top_bar_right_btn);
        rightButton.setOnClickListener(this);
        goBackButton=(ImageButton)findViewById(R.id.top_bar_goback_btn);
        goBackButton.setOnClickListener(this);

        tipsLayout=(RelativeLayout)findViewById(R.id.tips_layout);
        tipsLayout.setVisibility(View.GONE);
    }

    ArrayList addressItems=new ArrayList();

    String requestTag="";
    String baseUrl=HttpUtils.url("");
    Map params=new HashMap();

    final void loadAddresses(){
        new Thread(new AddressLoader(this)).start();
    }

    public void parseAddresses(String jsonString){
        // Null or empty input shows the empty-state layout and leaves the list and adapter
        // untouched.
        if(TextUtils.isEmpty(jsonString)){
            //空状态
            tipsLayout.setVisibility(View.VISIBLE);
        }else{
            tipsLayout.setVisibility(View.GONE);
            try{
                JSONArray addresses=new JSONArray(jsonString);
                int length=addresses.length();
                JSONObject address=null;
                HashMap item=null;
                // Items are appended to addressItems, which onResume clears before each load, so
                // repeated resumes do not duplicate entries.
                for(int i=0;i<length;i++){
                    item=new HashMap();
                    address=addresses.optJSONObject(i);
                    item.put("itemName","收货人："+address.optString("name"));
                    item.put("itemPhoneNum",address.optString("phone"));
                    item.put("itemProvince",address.optString("province"));
                    item.put("itemCity",address.optString("city"));
                    item.put("itemArea",address.optString("area"));
                    item.put("itemContent",address.optString("address"));
                    // The display address joins the four parts with single spaces, e.g. province
                    // "A", city "B", area "C" and address "D" give "A B C D".
                    item.put("itemAddress",address.optString("province")+" "+address.optString("city")+" "+address.optString("area")+" "+address.optString("address"));
                    item.put("aid",address.optString("id"));
                    addressItems.add(item);
                }
            }catch(JSONException ex){
                // On a parse error, maps already added stay in the list, and the adapter is still
                // notified below.
                ex.printStackTrace();
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    Handler handler=new AddressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_address_list);
        indexValue=getIntent().getStringExtra("index");
        initViews();
        initRecycler();
    }

    /**
     * setupRecycler creates addressAdapter, which parseAddresses needs; onCreate runs this before
     * the first onResume starts a load.
     */
    public void initRecycler(){
        setupRecycler();
    }

    public void setupRecycler(){
        addressAdapter=new AddressAdapter(this);
        addressList.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        addressList.setAdapter(addressAdapter);
        addressList.addItemDecoration(new ListDividerDecoration(this, android.support.v7.widget.LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_bar_goback_btn:
                //返回
                finish();
                break;
            case R.id.top_bar_right_btn:
                //新增地址
                Intent intent=new Intent(this, AddSendAddressActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.view_null);
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Clearing both collections first keeps earlier items and parameters from carrying into
        // this request.
        addressItems.clear();
        params.clear();
        params.put("userID", PrefUtils.getString(getApplicationContext(),"userInfor", "userID"));
        requestTag=baseUrl+"getAddress";
        loadAddresses();
        super.onResume();
    }
}
