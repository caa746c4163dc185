/*
 * Main-thread handler for the recommendation detail screen, dispatching on what. Details are bound
 * and every loading indicator is hidden. Follow and unfollow results switch the follow button and
 * the followed flag, and comment replies go to showComments. Collect replies update the label or
 * show a toast before re-enabling the button.
 */
package com.evmerel.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evmerel.util.DialogUtils;
import com.evmerel.util.JsonUtils;

/**
 * 推荐详情：1 详情，2 已关注，3 已取消关注，4 评论，5 收藏结果
 */
public class RecommendHandler extends Handler {

	private final FoundRecommendDetailsActivity activity;

	public RecommendHandler(FoundRecommendDetailsActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		FoundRecommendDetailsActivity a = activity;
		switch (msg.what) {
		case 1:
			a.bindDetails((String) msg.obj);
			a.contentLayout.setVisibility(View.VISIBLE);
			a.loadingBar.setVisibility(View.GONE);
			DialogUtils.dismissDialog(a.loadingDialog);
			a.refreshView.setRefreshing(false);
			break;
		case 2:
			a.followBtn.setText("已关注");
			a.followBtn.setTextColor(Color.parseColor("#A9A9A9"));
			// Disabled while followed so another follow tap can't be sent; what 3 enables it
			// again.
			a.followBtn.setEnabled(false);
			a.followed = true;
			break;
		case 3:
			a.followBtn.setText("+关注");
			a.followBtn.setTextColor(Color.parseColor("#0098FF"));
			a.followBtn.setEnabled(true);
			a.followed = false;
			break;
		case 4:
			a.showComments((String) msg.obj);
			break;
		case 5:
			if (JsonUtils.isSuccess((String) msg.obj)) {
				a.collectionBtnText.setText("已收藏");
			} else {
				Toast.makeText(a.getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();
			}
			// Re-enabled for both outcomes so a failed collect can be retried.
			a.collectionLayout.setEnabled(true);
			break;
		}
	}
}
