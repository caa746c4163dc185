/*
 * Binds each map in the activity's addressItems list to a row of name, phone and address, and
 * handles a tap in one of two ways chosen by the static indexValue. When it is "1", the row opens
 * the address form for editing. Otherwise the row's fields go back as the result of the list
 * screen, which then closes.
 */
package com.evmerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * 收货地址行：姓名、电话、地址。地址管理（index 1）时点击编辑，否则把这一行交回给调用的界面
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

	private final SendAddressListActivity activity;

	public AddressAdapter(SendAddressListActivity activity) {
		this.activity = activity;
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView name, phone, address;

		Holder(View v) {
			super(v);
			name = (TextView) v.findViewById(R.id.item_name);
			phone = (TextView) v.findViewById(R.id.item_phone);
			address = (TextView) v.findViewById(R.id.item_address);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_send_address, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Rows are untyped maps, so the keys read here and below must match what the activity
		// stores.
		final Map item = (Map) activity.addressItems.get(position);
		holder.name.setText((String) item.get("itemName"));
		holder.phone.setText((String) item.get("itemPhoneNum"));
		holder.address.setText((String) item.get("itemAddress"));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time, not at bind time, so a later change of indexValue also
				// applies to rows already shown.
				boolean edit = "1".equals(SendAddressListActivity.indexValue);
				Intent intent = edit ? new Intent(activity, AddSendAddressActivity.class) : new Intent();
				intent.putExtra("aid", (String) item.get("aid"));
				// The shown name carries the 收货人： prefix, which is stripped so the receiver gets
				// only the bare name.
				intent.putExtra("name", ((String) item.get("itemName")).replace("收货人：", ""));
				intent.putExtra("phone", (String) item.get("itemPhoneNum"));
				intent.putExtra("province", (String) item.get("itemProvince"));
				intent.putExtra("city", (String) item.get("itemCity"));
				intent.putExtra("area", (String) item.get("itemArea"));
				intent.putExtra("address", (String) item.get("itemContent"));
				if (edit) {
					activity.startActivity(intent);
				} else {
					// Returns the chosen address to the screen that started this one for a result.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return activity.addressItems.size();
	}
}
