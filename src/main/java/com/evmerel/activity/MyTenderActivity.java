/*
 * Collects a bid for a product whose details arrive as Intent extras: price, quantity,
 * description, optional services and a duration, then starts the submission on a background
 * thread. onCreate must run bindViews before initData, because initData attaches the duration
 * adapter to the spinner that bindViews looks up. The input fields, spinner and service toggles
 * fill the activity's string fields, and TenderSubmitRunnable is handed the activity itself rather
 * than copies of them. computeEndTime turns a start timestamp and one of the spinner's duration
 * labels into an end timestamp.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.util.NumberParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*发标页面*/
public class MyTenderActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	private ImageButton backButton;
	private EditText priceInput,numInput,representInput;
	private TextView service1Text, service2Text, service3Text;
	private Spinner timeSpinner;
	Button submitButton;
	
	/**
	 * Duration labels shown by the spinner; computeEndTime matches these exact strings, so a
	 * relabelled entry would add no time there.
	 */
	private List timeOptions;
	private ArrayAdapter timeAdapter;
	
	String priceValue = "";
	String numValue = "";
	String representValue = "";
	/**
	 * Comma-terminated list of toggled service ids, built by onClick; e.g. tapping service 1 then
	 * 3 gives "1,3,", and tapping 1 again removes "1," to leave "3,".
	 */
	String serviceIds = "";	
	
	/**
	 * Label of the current spinner entry, set in onItemSelected; a Spinner reports its initial
	 * selection too, so this normally holds "1 分钟" before the user picks anything.
	 */
	String selectedTime = "";
	String title = "";
	String productType = "";
	String groupRowkey = "";
	String url = "";
	String imgUrl = "";
	
	private boolean enabled = true;
	
	Handler handler = new TenderHandler(this);

	/**
	 * Parses startTime as "yyyy-MM-dd HH:mm:ss", adds the millisecond length of gapTime and
	 * formats the sum in the same pattern; e.g. a start at 10:00:00 with "1 小时" adds 3,600,000 ms
	 * and gives 11:00:00 on the same day.
	 */
	final String computeEndTime(String startTime, String gapTime){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String endTime = "";
    	        try {	    		    		
					long startTimeInterval = dateFormat.parse(startTime).getTime();   										
					// Stays 0 when gapTime matches none of the labels, so the result then equals
					// the start time.
					long timeInterval = 0;
					
					if("1 分钟".equals(gapTime)){			    					    						
						timeInterval = 1 * 60 * 1000;
					}
					
					if("5 分钟".equals(gapTime)){						
						timeInterval = 5 * 60 * 1000;
					}
					
					if("1 小时".equals(gapTime)){						
						timeInterval = 1 * 60 * 60 * 1000;
					}
					
					if("24 小时".equals(gapTime)){						
						// 86,400,000 ms still fits in an int, so this product does not overflow
						// before widening to long.
						timeInterval = 24 * 60 * 60 * 1000;
					}	
					
					endTime = dateFormat.format(startTimeInterval + timeInterval);					
					return endTime;
					
					
    	        } catch (ParseException e) {
					e.printStackTrace();
				}
				// Reached only when startTime fails to parse; the caller then gets an empty string
				// rather than an exception.
				return endTime;
	}	
	
	public void bindViews() {
		priceInput=(EditText)findViewById(R.id.tender_price);
		numInput=(EditText)findViewById(R.id.tender_num);
		// Quantity defaults to 1 so the non-empty check in onClick passes unless the user clears
		// it.
		numInput.setText("1");
		representInput=(EditText)findViewById(R.id.tender_represent);
		service1Text=(TextView)findViewById(R.id.tender_service1);
		service2Text=(TextView)findViewById(R.id.tender_service2);
		service3Text=(TextView)findViewById(R.id.tender_service3);
		service1Text.setOnClickListener(this);
		service2Text.setOnClickListener(this);
		service3Text.setOnClickListener(this);		
		timeSpinner=(Spinner)findViewById(R.id.tender_time);
		timeSpinner.setOnItemSelectedListener(this);
		submitButton=(Button)findViewById(R.id.go_tender_btn);
		submitButton.setOnClickListener(this);
		backButton=(ImageButton)findViewById(R.id.topbar_goback_btn);
		// The back button gets a separate BackClickListener, so onClick has no case for it.
		backButton.setOnClickListener(new BackClickListener(MyTenderActivity.this));
	}

	public void initData() {
		Intent intent=getIntent();
        title=intent.getStringExtra("title");
        productType=intent.getStringExtra("productType");
        groupRowkey=intent.getStringExtra("groupRowkey");     
        url=intent.getStringExtra("url");
        imgUrl=intent.getStringExtra("imgUrl"); 
		
        timeOptions = new ArrayList();
		timeOptions.add("1 分钟");
		timeOptions.add("5 分钟");
		timeOptions.add("1 小时");
		timeOptions.add("24 小时");		
		timeAdapter = new ArrayAdapter(MyTenderActivity.this, android.R.layout.simple_spinner_item, timeOptions);
		timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(timeAdapter);				
	}
	
	public void startTenderRequest(){		
		new Thread(new TenderSubmitRunnable(this)).start();
	}	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){	
		case R.id.tender_service1:
			// Each service text toggles: a tap while its id is in serviceIds greys it and removes
			// the id, otherwise it turns red and appends "id,".
			if(serviceIds.contains("1")){
				service1Text.setTextColor(Color.parseColor("#333333"));
				serviceIds = serviceIds.replace("1,", "");
			}else{
				service1Text.setTextColor(Color.parseColor("#FF0000"));
				serviceIds =serviceIds+"1,";
			}			
			break;
		case R.id.tender_service2:
			if(serviceIds.contains("2")){
				service2Text.setTextColor(Color.parseColor("#333333"));
				serviceIds = serviceIds.replace("2,", "");
			}else{
				service2Text.setTextColor(Color.parseColor("#FF0000"));
				serviceIds =serviceIds+"2,";
			}	
			break;
		case R.id.tender_service3:
			if(serviceIds.contains("3")){
				service3Text.setTextColor(Color.parseColor("#333333"));
				serviceIds = serviceIds.replace("3,", "");
			}else{
				service3Text.setTextColor(Color.parseColor("#FF0000"));
				serviceIds =serviceIds+"3,";
			}				
			break;						
			
		case R.id.go_tender_btn:
			
			// Fields are read only on submit, so edits made after a rejected attempt are picked up
			// on the next tap.
			priceValue = priceInput.getText().toString();
			numValue = numInput.getText().toString();
			representValue = representInput.getText().toString();
			
        	if(TextUtils.isEmpty(priceValue)){
    			Toast.makeText(MyTenderActivity.this, "发标价格不能为空！", Toast.LENGTH_SHORT).show();
    			return;
    		}
        	
        	if(TextUtils.isEmpty(numValue)){
    			Toast.makeText(MyTenderActivity.this, "购买数量不能为空！", Toast.LENGTH_SHORT).show();
    			return;
    		}
        	// With Integer.MAX_VALUE as the fallback, text that does not parse as an int is
        	// rejected by the same check as a count above 99; e.g. "120" and "abc" both fail, "5"
        	// passes.
        	if(NumberParser.parseInt(numValue, Integer.MAX_VALUE)>99){
        		Toast.makeText(MyTenderActivity.this, "购买数量不能大于99！", Toast.LENGTH_SHORT).show();
    			return;
        	}
        	
        	if(TextUtils.isEmpty(representValue)){
    			Toast.makeText(MyTenderActivity.this, "描述不能为空！", Toast.LENGTH_SHORT).show();
    			return;
    		}
        	
        	System.out.println(priceValue+" | "+numValue+" | "+representValue);        	
        	System.out.println(title+" | "+productType+" | "+groupRowkey+" | "+url+" | "+imgUrl+"|"+serviceIds+" | "+selectedTime);    
        	
        	// The button shows an in-progress label and stops taking taps before the thread
        	// starts, so repeated taps cannot start a second submission from this screen.
        	submitButton.setText("发标中...");
        	submitButton.setClickable(false);
        	startTenderRequest();
			break;		
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tender_activity);
		bindViews();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		// Swaps in an empty layout and asks for garbage collection before the framework teardown
		// in super.onDestroy.
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		selectedTime=(String)timeOptions.get(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
