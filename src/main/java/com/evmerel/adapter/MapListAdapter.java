package com.evmerel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import com.a.a.h_2;
import com.evmerel.activity.R;
import java.util.List;
import java.util.Map;

/** A SimpleAdapter whose texts bound to image views are image addresses, loaded by the image loader. */
public class MapListAdapter extends SimpleAdapter {
	private final Context context;

	public MapListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		h_2.a(v);
		if (TextUtils.isEmpty(value)) v.setImageResource(R.drawable.default_img);
		else h_2.a(context).a(value).a(R.drawable.default_img).a(v);
	}
}
