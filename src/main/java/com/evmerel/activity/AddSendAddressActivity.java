/*
 * Collects a recipient's name, phone, region and street address, and hands a valid form to a
 * background task. onCreate copies the intent extras into fields, and initViews prefills the form
 * when an aid extra is present. Tapping the region row opens AddressListActivity. On each resume,
 * a region found in the "sendAddress" preferences is shown, adopted as the fallback and then
 * cleared. The submit button checks the form in a fixed order and only then starts
 * AddSendAddressTask on a new thread; AddSendAddressHandler is created along with the activity.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.util.PrefUtils;

public class AddSendAddressActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView areaText;
	private ImageButton backButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText contentEdit;
	TextView actionButton;

	/**
	 * These hold the intent extras. getStringExtra returns null for an absent extra, so after
	 * onCreate they may be null rather than empty.
	 */
	private String name = "";
	private String phone = "";
	String province = "";
	String city = "";
	String area = "";
	private String address = "";
	String aid = "";
	/**
	 * These hold the region read in onResume, and submission validates these rather than province,
	 * city and area.
	 */
	String savedProvince = "";
	String savedCity = "";
	String savedArea = "";

	private TextView titleText;
	private RelativeLayout nameLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout contentLayout;

	private View findView(int id) {
		return super.findViewById(id);
	}

	public void initViews() {
		

		titleText = (TextView) findView(R.id.top_bar_title);
		nameEdit = (EditText) findView(R.id.address_name_edit);
		phoneEdit = (EditText) findView(R.id.address_phone_edit);
		areaText = (TextView) findView(R.id.address_area_text);
		contentEdit = (EditText) findView(R.id.address_content_edit);
		actionButton = (TextView) findView(R.id.action_btn);
		actionButton.setOnClickListener(this);

		nameLayout = (RelativeLayout) findView(R.id.address_name);
		phoneLayout = (RelativeLayout) findView(R.id.address_phone);
		areaLayout = (RelativeLayout) findView(R.id.address_area);
		contentLayout = (RelativeLayout) findView(R.id.address_content);

		// A non-empty aid switches the screen to edit mode: the title and button text change and
		// every field is prefilled from the extras.
		if (!TextUtils.isEmpty(aid)) {
			titleText.setText("修改地址");
			actionButton.setText("修改地址");
			nameEdit.setText(name.replace("", ""));
			phoneEdit.setText(phone);
			areaText.setText(province + " " + city + " " + area);
			contentEdit.setText(address);
		}

		backButton = (ImageButton) findView(R.id.top_bar_goback_btn);
		backButton.setOnClickListener(this);

		areaLayout.setOnClickListener(this);

	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_goback_btn:
			finish();
			break;
		case R.id.address_area:
			Intent AddressListIntent = new Intent(AddSendAddressActivity.this,
					AddressListActivity.class);
			AddressListIntent.putExtra("index", "1");
			AddressListIntent.putExtra("aa", "addSendAddress");
			startActivity(AddressListIntent);
			break;
		case R.id.action_btn:
			// These locals shadow the fields of the same names, so the typed values are what get
			// validated and the extras stay untouched.
			String name;
			String phone;
			String address;
			phone = phoneEdit.getText().toString();

			name = nameEdit.getText().toString();
			address = contentEdit.getText().toString();

			// The first failing check shows its toast and stops. For example, a filled form with
			// phone "1380013800" (10 characters) passes every empty check and fails only the
			// length check.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), "收货人姓名不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "收货人手机号不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(savedCity)) {
				Toast.makeText(getApplicationContext(), "市不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(savedArea)) {
				Toast.makeText(getApplicationContext(), "区不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(address)) {
				Toast.makeText(getApplicationContext(), "详细地址不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (phone.length() != 11) {
				Toast.makeText(getApplicationContext(), "手机号码格式不对",
						Toast.LENGTH_SHORT).show();
			} else {
				// Disabling the button before the thread starts keeps a second tap from launching
				// another worker while this one runs.
				actionButton.setClickable(false);
				startWorker();
			}
			break;
		}

	}

	Handler handler = new AddSendAddressHandler(this);

	private void startWorker() {
		new Thread(new AddSendAddressTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_send_address);

		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		address = getIntent().getStringExtra("address");
		aid = getIntent().getStringExtra("aid");

		// The extras must be read before initViews, because its edit-mode prefill uses them.
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		this.setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// onResume runs after onCreate, so areaText already exists when a picked region is shown
		// below.
		savedProvince = PrefUtils.getString(getApplicationContext(),
				"sendAddress", "province");
		savedCity = PrefUtils.getString(getApplicationContext(),
				"sendAddress", "city");
		savedArea = PrefUtils.getString(getApplicationContext(),
				"sendAddress", "area");
		// Without a picked area, fall back to the address passed in
		if (TextUtils.isEmpty(savedProvince) && TextUtils.isEmpty(savedCity)
				&& TextUtils.isEmpty(savedArea)) {
			savedProvince = province;
			savedCity = city;
			savedArea = area;
		} else {
			areaText.setText(savedProvince + " " + savedCity + " " + savedArea);
			// The pick becomes the fallback, so a later resume with empty preferences keeps it.
			province = savedProvince;
			city = savedCity;
			area = savedArea;
			PrefUtils.clear(getApplicationContext(), "sendAddress");
		}
		super.onResume();
	}

}
