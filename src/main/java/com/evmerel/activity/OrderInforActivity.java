/*
 * Shows one order's receiver, product, quantity and total, and offers the action its status
 * allows: pay, confirm receipt or cancel. onCreate reads the order number, status, address JSON
 * and product fields from Intent extras before initViews, which needs them to choose button labels
 * and visibility and to compute the total. Paying executes PayTask with the amount in cents;
 * onActivityResult handles request code 1 by showing the outcome and, on success, sending status
 * 1. Status changes run OrderUpdateRunnable on a new thread after nextStatus has been set to the
 * target status.
 */
package com.evmerel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.manager.ActivityStack;
import com.evmerel.util.HttpUtils;
import com.evmerel.util.NumberParser;
import com.evmerel.util.PrefUtils;

import java.util.HashMap;

import org.json.JSONObject;

/*订单详情页面*/
public class OrderInforActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	private TextView statusText,receiverNameText,receiverPhoneText,addressText;
	private TextView merchantTitleText,merchantPhoneText,productTitleText,priceText,numText;		
	private TextView shippingText,productChargeText,totalText;
	private ImageView productImage;
	TextView cancelButton,actionButton;			
			
	//订单编号和状态
	String orderNum="";	
	private String orderStatus="";	
	
	//地址等参数
	private String addressJson = "";
	private String receiverName = "";
	private String receiverPhone = "";	
	private String spareC = "";
	private String spareA = "";
	private String spareB = "";
	private String addressDetail = "";	
	private String emptyExtraA = "";
	private String emptyExtraB = "";	
	
	//商品相关	
	private String productImgUrl = "";
	private String productTitle = "";
	String productPrice = "";
	String productNum="";
	
	private String actionType = "";	
	/**
	 * Built once when the class loads, so every requestPay call posts to the same address.
	 */
	static String payUrl = HttpUtils.url("pay");
	
	/**
	 * Target status for the next OrderUpdateRunnable; each caller of updateOrderStatus sets it
	 * first: "1" after payment, "3" on confirm receipt, "-1" on cancel.
	 */
	String nextStatus = "";
    
    private float totalPrice=0;
    
    Handler handler = new OrderInforHandler(OrderInforActivity.this);    
    
    private View findView(int aID){
		return super.findViewById(aID);
	}
    
    /**
     * Copies payInfor into the "value" parameter with each "amount" replaced by "price" and posts
     * it to payUrl; a null payInfor makes replace throw, which is caught, and the request then
     * goes out with an empty map.
     */
    static String requestPay(String extraD, String payInfor){
		String result = null;			
		HashMap parame = new HashMap();	
		
		try{
			parame.put("value", payInfor.replace("amount", "price"));					
		}catch (Exception e) {
			e.printStackTrace();
		}		
		result = HttpUtils.sendRequest(parame, payUrl);
		return result;
    }
    
	//绑定控件
	private void initViews(){		
		statusText=(TextView)findView(R.id.order_status);
		
		receiverNameText=(TextView)findView(R.id.address_user_name);
		receiverPhoneText=(TextView)findView(R.id.address_phone_num);		
		addressText=(TextView)findView(R.id.address_content);
		
		merchantTitleText=(TextView)findView(R.id.tender_merchant_title);
		merchantPhoneText=(TextView)findView(R.id.tender_merchant_phone_number);
		productImage=(ImageView)findView(R.id.product_img);		
		productTitleText=(TextView)findView(R.id.product_title);
		priceText=(TextView)findView(R.id.tender_merchant_price);
		numText=(TextView)findView(R.id.product_num);
		
		shippingText=(TextView)findView(R.id.transportation_charge);
		productChargeText=(TextView)findView(R.id.product_charge);
		totalText=(TextView)findView(R.id.charge);
		
		cancelButton=(TextView)findView(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		actionButton=(TextView)findView(R.id.action_btn);
		actionButton.setOnClickListener(this);
		
		// Status decides the buttons: "0" unpaid shows pay and cancel, "2" shows confirm receipt
		// only, "1", "3" and "-1" hide both; any other value leaves the label empty and both
		// buttons as laid out.
		String orderStatusStr = "";
		if("0".equals(orderStatus)) {orderStatusStr = "未付款";actionButton.setText("付款");}
		if("1".equals(orderStatus)) {orderStatusStr = "待发货";actionButton.setVisibility(View.GONE);cancelButton.setVisibility(View.GONE);}
		if("2".equals(orderStatus)) {orderStatusStr = "待收货";actionButton.setText("确认收货");cancelButton.setVisibility(View.GONE);}
		if("3".equals(orderStatus)) {orderStatusStr = "已收货";actionButton.setVisibility(View.GONE);cancelButton.setVisibility(View.GONE);}
		if("-1".equals(orderStatus)) {orderStatusStr = "已取消";actionButton.setVisibility(View.GONE);cancelButton.setVisibility(View.GONE);}			
		statusText.setText(orderStatusStr);
			
		receiverNameText.setText("收货人:"+receiverName);
		receiverPhoneText.setText(receiverPhone);
		addressText.setText(addressDetail);		
		
		h_2.a(this).a(productImgUrl).a(productImage);
			
		productTitleText.setText(productTitle);		
		priceText.setText(productPrice);
		numText.setText("x"+productNum);
		
		// Read as the pay button reads them: a decimal price is kept, a missing value counts as 0.
		totalPrice=NumberParser.parseFloat(productPrice, 0.0F)*NumberParser.parseInt(productNum, 0);
		String total=NumberParser.amountText(totalPrice);
		productChargeText.setText("￥"+total);
		totalText.setText("合计:￥"+total);
		
		backButton=(ImageButton)findView(R.id.top_bar_goback_btn);
		backButton.setOnClickListener(this);
	}
	
	//初始化数据
	private void initData(){
	
	}
	
	//线程更新支付和收货状态
	private void updateOrderStatus(){
		
		// Runs on its own thread so the network call stays off the UI thread; the activity is
		// passed whole, so nextStatus must already hold the target.
		new Thread(new OrderUpdateRunnable(this)).start();		
	}
		
	//返回
	public void goBack(){
		// After an order was just submitted, back pops ActivityStack four times; for any other
		// actionType only this activity finishes.
		if("submitOrder".equals(actionType)){
			ActivityStack.getInstance().popActivity();
			ActivityStack.getInstance().popActivity();
			ActivityStack.getInstance().popActivity();
			ActivityStack.getInstance().popActivity();
		} else{
			finish();
		}
	}
	
	public void showPayResult(String status, String error, String message){
		// Joins status, error and message on separate lines, skipping null or empty parts; e.g.
		// ("fail", "cancel", "") shows "fail\ncancel".
		String str = status;
		if (error!=null && error.length()!=0) {
			str = str + "\n" + error;
		}
		if (message!=null && message.length()!=0) {
			str = str + "\n" + message;
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OrderInforActivity.this);
		alertDialogBuilder.setMessage(str);
		alertDialogBuilder.setTitle("提示");
		alertDialogBuilder.setPositiveButton("OK", null);
		alertDialogBuilder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {	
				
				// Logs every extra returned by the payment screen before the three known keys are
				// read.
				for (String key : data.getExtras().keySet()) {
					System.out.println("key >> " + key);
					System.out.println("value >> " + data.getExtras().get(key));
		        }

		        String result = data.getExtras().getString("pay_result");
		        String errorMsg = data.getExtras().getString("error_msg");
		        String jsonString = data.getExtras().getString("extra_msg");
			
		    	showPayResult(result, errorMsg, jsonString);
		    	// Only the exact result "success" updates the label and sends status "1" to the
		    	// server; any other result just shows the dialog.
		    	if("success".equals(result)){
		    		nextStatus="1";
		    		statusText.setText("待发货");
		    		updateOrderStatus();
		    	}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){	
		case R.id.top_bar_goback_btn:
			goBack();
			break;
			
		case R.id.action_btn:
			
			if("0".equals(orderStatus)) {	
				
				int num=0;
				float price=0;
				
				price=NumberParser.parseFloat(productPrice, 0.0F);
				num=NumberParser.parseInt(productNum, 0);
				
				// Amount is sent in cents and rounded; e.g. 12.5 × 2 × 100 gives 2500, and a price
				// like 0.1 × 3 rounds 30.000002 to 30.
				int total=Math.round(price*num*100);
								
				// Pays through the "alipay" channel with the order number, the user id stored
				// under "userInfor"/"userID", and the cent total.
				new PayTask(OrderInforActivity.this).execute(
						new PayParams(OrderInforActivity.this, "alipay", orderNum, PrefUtils.getString(getApplicationContext(), "userInfor", "userID"),total));
			}
			if("2".equals(orderStatus)) {	
				nextStatus="3";				
				updateOrderStatus();
			}			
			break;
			
		case R.id.cancel_btn:
			// Cancelling is offered only for unpaid orders; in any other status this tap does
			// nothing.
			if("0".equals(orderStatus)){
				nextStatus="-1";				
				updateOrderStatus();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_infor);
		ActivityStack.getInstance().addActivity(OrderInforActivity.this);
		//获取参数		
		Intent intent=getIntent();
		
		actionType = intent.getStringExtra("aa");
		orderNum = intent.getStringExtra("orderNum");
		orderStatus = intent.getStringExtra("orderStatus");
		// Address arrives as a JSON string; if it is null or not valid JSON the exception is
		// printed and name, phone and address stay empty.
		addressJson = intent.getStringExtra("aAddress");
		 
		try {
			JSONObject jsonObject = new JSONObject(addressJson);
			receiverName = jsonObject.optString("name");
			receiverPhone = jsonObject.optString("phone");
			addressDetail = jsonObject.optString("address");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		emptyExtraA = intent.getStringExtra("");
		emptyExtraB = intent.getStringExtra("");
		
		productImgUrl = intent.getStringExtra("productImg");
		productTitle = intent.getStringExtra("productTitle");
		productPrice = intent.getStringExtra("productPrice");
		productNum=intent.getStringExtra("productNum");
		// Runs after every extra is read, since initViews fills the views and computes the total
		// from these fields.
		initViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {			
		// The back key runs goBack and still passes the event to super, so the default back
		// handling happens as well.
		if(keyCode == KeyEvent.KEYCODE_BACK) {	
			goBack();
		}		
			
		return super.onKeyDown(keyCode, event);
	}
}
