/*
 * Order confirmation screen: the merchant, product, quantity and price arrive as intent extras and
 * are shown, with the total computed from price and quantity. Tapping the address area opens the
 * address list for a result, and the returned fields are joined into addressJson and shown.
 * Submitting is allowed only once addressJson is non-empty; the button is then disabled and the
 * order is sent on a new thread. Both the top-bar back button and the hardware back key call
 * finishAll on the shared ActivityStack, with which onCreate registers this activity.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.h_2;
import com.evmerel.manager.ActivityStack;
import com.evmerel.util.NumberParser;

import org.json.JSONObject;

/**
  *
  * 提交订单
  */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener{

    /** 返回按钮 */
    private ImageButton goBackButton;

    /** 选择地址容器 */
    private RelativeLayout sendAddressLayout;

    /** 商家名称 */
    private TextView merchantTitleText;

    /** 商家号码 */
    private TextView merchantPhoneText;

    /** 产品图片 */
    private ImageView productImg;

    /** 产品标题 */
    private TextView productTitleText;

    /** 商家出价 */
    private TextView merchantPriceText;

    /** 商品数量 */
    private TextView productNumText;

    /** 商品价格 */
    private TextView productChargeText;

    /** 运费 */
    private TextView transportChargeText;

    /** 总价 */
    private TextView totalChargeText;

    /** 合计 */
    private TextView chargeText;

    /** 提交按钮 */
    TextView submitButton;

    private void initViews(){
        sendAddressLayout=(RelativeLayout)findViewById(R.id.send_address);
        sendAddressLayout.setOnClickListener(this);
        merchantTitleText=(TextView)findViewById(R.id.tender_merchant_title);
        merchantPhoneText=(TextView)findViewById(R.id.tender_merchant_phone_number);
        productImg=(ImageView)findViewById(R.id.product_img);
        productTitleText=(TextView)findViewById(R.id.product_title);
        merchantPriceText=(TextView)findViewById(R.id.tender_merchant_price);
        productNumText=(TextView)findViewById(R.id.product_num);
        productChargeText=(TextView)findViewById(R.id.product_charge);
        transportChargeText=(TextView)findViewById(R.id.transportation_charge);
        totalChargeText=(TextView)findViewById(R.id.total_charge);
        chargeText=(TextView)findViewById(R.id.charge);
        submitButton=(TextView)findViewById(R.id.submit_order_btn);
        submitButton.setOnClickListener(this);
        goBackButton=(ImageButton)findViewById(R.id.top_bar_goback_btn);
        goBackButton.setOnClickListener(this);
    }

    /** 数据展示 */
    private void bindViews(){
        merchantTitleText.setText(merchantTitle);
        merchantPhoneText.setTag(merchantPhone);

        // merchantPrice is shown raw with a yuan sign and as the product's price; the total and
        // sum are price x quantity, as the order screen computes them.
        merchantPriceText.setText("￥"+merchantPrice);

        h_2.a(this).a(productImgUrl).a(productImg);

        productTitleText.setText(productTitle);
        productNumText.setText("数量 x"+productNum);
        productChargeText.setText(merchantPrice);
        // Worked example: merchantPrice "12.5" and productNum "3" give 12.5 × 3 = 37.5, which
        // amountText turns into the one string used for both total fields.
        float totalPrice=NumberParser.parseFloat(merchantPrice, 0.0F)*NumberParser.parseInt(productNum, 0);
        String total=NumberParser.amountText(totalPrice);
        totalChargeText.setText(total);
        chargeText.setText("合计："+total);
    }

    /** 订单提交 */
    public void submitOrder(){
        new Thread(new OrderSubmitter(this)).start();
    }

    /** 商家名称 */
    private String merchantTitle="";

    /** 商家号码 */
    private String merchantPhone="";

    /** 商家出价 */
    String merchantPrice="";

    /** 产品标题 */
    String productTitle="";

    /** 产品图片 */
    String productImgUrl="";

    /** 商品数量 */
    String productNum="";

    /** 问题ID */
    String issueId="";

    /** 竞标ID */
    String bid="";

    /** 地址 */
    String addressJson="";

    /**
     * Only requestCode 1 is handled, the code used when opening SendAddressListActivity.
     * resultCode is not checked, and a null data intent leaves the current address unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println(">>>>>>>>>> "+requestCode+" | "+resultCode);
        switch(requestCode){
            case 1:
                if(data==null)break;
                String aid=data.getStringExtra("aid");
                receiverName=data.getStringExtra("name");
                receiverPhone=data.getStringExtra("phone");
                province=data.getStringExtra("province");
                city=data.getStringExtra("city");
                area=data.getStringExtra("area");
                streetAddress=data.getStringExtra("address");
                try{
                    // The JSON keeps name and phone separately but merges the location parts into
                    // one space-separated address string, e.g. "A B C D".
                    JSONObject address=new JSONObject();
                    address.put("name",receiverName);
                    address.put("phone",receiverPhone);
                    address.put("address", province + " " + city + " " + area + " " + streetAddress);
                    addressJson=address.toString();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                ((TextView)sendAddressLayout.getChildAt(1)).setText(province+" "+city+" "+area+" "+streetAddress);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 收货人 */
    private String receiverName="";

    /** 收货人电话 */
    private String receiverPhone="";

    /** 省 */
    private String province="";

    /** 城市 */
    private String city="";

    /** 区 */
    private String area="";

    /** 详细地址 */
    private String streetAddress="";

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_bar_goback_btn:
                ActivityStack.getInstance().finishAll();
                finish();
                break;
            case R.id.send_address:
                Intent intent=new Intent(this, SendAddressListActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.submit_order_btn:
                //提交订单
                if(TextUtils.isEmpty(addressJson)){
                    Toast.makeText(this.getApplicationContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();
                }else{
                    // Disabled before the thread starts so a second tap cannot start another
                    // submission while this one runs.
                    submitButton.setClickable(false);
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    Handler handler= new OrderHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_order);
        ActivityStack.getInstance().addActivity(this);

        // The extras must be read before initViews and bindViews, because bindViews writes these
        // fields into the views.
        Intent bundle=getIntent();
        merchantTitle=bundle.getStringExtra("merchantTitle");
        merchantPhone=bundle.getStringExtra("merchantPhoneNum");
        merchantPrice=bundle.getStringExtra("merchantPrice");
        productTitle=bundle.getStringExtra("productTitle");
        productImgUrl=bundle.getStringExtra("productImgUrl");
        productNum=bundle.getStringExtra("productNum");
        issueId=bundle.getStringExtra("issueId");
        bid=bundle.getStringExtra("bid");
        initViews();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.view_null);
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                ActivityStack.getInstance().finishAll();
                break;
            default:
                break;
        }
        // Returning the superclass result keeps the default back-key handling after finishAll has
        // run.
        return super.onKeyDown(keyCode, event);
    }
}
