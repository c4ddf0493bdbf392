/*
 * Loads the user's membership info and renders the VIP screen. A progress dialog shows while the
 * request runs, then the screen shows either the non-member layout or the member layout with
 * score, freeze notice, privilege states and level icon. The reply also sets the activity's
 * shareUrl, used by the share button, and its loaded flag. Any exception while parsing, a state
 * other than "ok" or an empty reply ends in isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class VipInfoTask extends AsyncTask<String, Integer, String> {
	final VIPActivity activity;

	VipInfoTask(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestVipInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleVipInfo(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog(activity.getString(R.string.please_wait));
	}

	protected void handleVipInfo(String result) {
		super.onPostExecute(result);
		activity.dismissProgressDialog();
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				final String state = json.getString("state");
				if (state.equals("ok")) {
					// getJSONObject and getBoolean throw when data or is_member is missing, and
					// the catch turns that into the failure view.
					final boolean isMember = json.getJSONObject("data").getBoolean("is_member");
					if (!isMember) {
						((TextView) activity.findViewById(R.id.vip_score)).setText("无成长值");
						activity.findViewById(R.id.non_vip_layout).setVisibility(View.VISIBLE);
						activity.findViewById(R.id.privileges_layout).setVisibility(View.GONE);
						((ImageView) activity.findViewById(R.id.vip_icon)).setImageResource(activity.getLevelIcon(0, 0));
						activity.isShowSuccess(true);
					} else {
						final JSONArray privileges = json.getJSONObject("data").optJSONArray("privileges");
						final JSONObject currentLevel = json.getJSONObject("data").optJSONObject("current");
						// A missing current object makes these reads throw, which is handled as a
						// failure.
						final int score = currentLevel.optInt("score");
						final int levelId = currentLevel.optInt("rank_id");
						final int status = currentLevel.optInt("status");
						activity.shareUrl = currentLevel.optString("share_url");
						int flag = 0;
						// There are seven slots, indexed by privilege position. Each listed
						// privilege writes its status to its slot and sets the matching bit in
						// flag; for example, positions 0 and 2 give flag 0b101 = 5. An index of 7
						// or more throws and shows the failure view.
						int[] privilegeStatus = new int[7];
						if (privileges != null) {
							for (int i = 0; i < privileges.length(); i++) {
								JSONObject privilege = privileges.optJSONObject(i);
								final int status0 = privilege.optInt("status");
								final String id = privilege.optString("privilege");
								final int idx = VIPActivity.privilegeIndexMap.get(id);
								privilegeStatus[idx] = status0;
								flag = flag | (1 << idx);
							}
						}

						// A member with rank_id 0 or below still gets the non-member layout,
						// though shareUrl and the icon are still set from the reply.
						if (levelId <= 0) {
							((TextView) activity.findViewById(R.id.vip_score)).setText("无成长值");
							activity.findViewById(R.id.non_vip_layout).setVisibility(View.VISIBLE);
							activity.findViewById(R.id.privileges_layout).setVisibility(View.GONE);
						} else {
							// loaded is true exactly when status is 0, the same case that shows
							// the freeze text.
							activity.loaded = status == 0;
							if (status == 0) {
								activity.findViewById(R.id.freeze_text).setVisibility(View.VISIBLE);
							} else {
								activity.findViewById(R.id.freeze_text).setVisibility(View.GONE);
							}
							((TextView) activity.findViewById(R.id.vip_score)).setText("成长值 " + score);
							activity.findViewById(R.id.non_vip_layout).setVisibility(View.GONE);
							activity.findViewById(R.id.privileges_layout).setVisibility(View.VISIBLE);
							activity.updatePrivileges(flag, privilegeStatus);
						}
						((ImageView) activity.findViewById(R.id.vip_icon)).setImageResource(activity.getLevelIcon(status, levelId));
						activity.isShowSuccess(true);
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.isShowSuccess(false);
	}

	protected String requestVipInfo(String... params) {
		return HttpUtils.request(activity, "https://m.wineshop.example/member/getInfo.do");
	}
}
