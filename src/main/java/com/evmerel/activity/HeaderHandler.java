/*
 * Applies the recommender centre's replies on the main thread. Code 1 fills in the profile numbers
 * and follow state; codes 2 and 3 are the results of follow and unfollow.
 */
package com.evmerel.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.evmerel.util.DialogUtils;

import org.json.JSONObject;

/**
 * 达人中心：1 推荐人信息，2 关注结果，3 取消关注结果
 */
public class HeaderHandler extends Handler {

	private final RecommenderCenterActivity activity;

	public HeaderHandler(RecommenderCenterActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RecommenderCenterActivity a = activity;
		JSONObject o;
		try {
			o = new JSONObject((String) msg.obj);
		} catch (Exception e) {
			// A null or unparsable reply becomes an empty object, so each case below simply finds
			// no keys.
			o = new JSONObject();
		}
		switch (msg.what) {
		case 1:
			DialogUtils.dismissDialog(a.loadingDialog);
			if (o.has("followNum")) {
				((TextView) a.findViewById(R.id.recommender_describe)).setText(o.optString("describe"));
				a.followerNumText.setText(o.optString("followNum"));
				a.fansNumText.setText(o.optString("fansNum"));
				setFollowing("1".equals(o.optString("isFollow")));
			}
			break;
		case 2:
		case 3:
			if ("1".equals(o.optString("result"))) {
				// A result of "1" sets following for code 2 and not following for code 3; any
				// other result leaves the state as it was.
				setFollowing(msg.what == 2);
			}
			break;
		}
	}

	private void setFollowing(boolean following) {
		activity.isFollowing = following;
		activity.followButton.setText(following ? "已关注" : "+关注");
	}
}
