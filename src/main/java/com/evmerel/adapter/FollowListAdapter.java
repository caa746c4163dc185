/*
 * RecyclerView adapter for a follow list. Each row map supplies an avatar address, a nickname and
 * the button text, under keys that match the view IDs. Taps on a row or on its button go, with the
 * row position, to the two listeners the caller sets. The list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.evmerel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.activity.R;

import java.util.HashMap;
import java.util.List;

/**
 * 关注列表：头像、昵称和关注按钮
 */
public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.Holder> {

	/** 点击某行的关注按钮 */
	public interface OnFollowOperateListener {
		void onFollowOperate(TextView button, int position);
	}

	/** 点击某行 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final Context context;
	private final List<HashMap<String, String>> items;
	private OnFollowOperateListener followListener;
	private OnItemClickListener itemListener;

	public FollowListAdapter(Context context, List<HashMap<String, String>> items) {
		this.context = context;
		this.items = items;
	}

	public void setOnFollowOperateListener(OnFollowOperateListener listener) {
		followListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemListener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.listview_item_follow, parent, false));
	}

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {
		HashMap<String, String> item = items.get(position);
		h_2.a(context).a(item.get("item_img")).a(R.drawable.img_user_header_default).a(holder.img);
		holder.nickname.setText(item.get("item_nickname"));
		// The button shows whatever item_isfollow holds, so the data decides what it reads.
		holder.follow.setText(item.get("item_isfollow"));
		// The listeners are looked up at tap time, so both must be set before any row is tapped.
		// The position is the one captured when the row was bound.
		holder.follow.setOnClickListener(v -> followListener.onFollowOperate(holder.follow, position));
		holder.itemView.setOnClickListener(v -> itemListener.onItemClick(v, position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Holds a row's three views, found once when the row is inflated.
	 */
	public static class Holder extends RecyclerView.ViewHolder {
		final ImageView img;
		final TextView nickname, follow;

		Holder(View v) {
			super(v);
			img = (ImageView) v.findViewById(R.id.item_img);
			nickname = (TextView) v.findViewById(R.id.item_nickname);
			follow = (TextView) v.findViewById(R.id.item_isfollow);
		}
	}
}
