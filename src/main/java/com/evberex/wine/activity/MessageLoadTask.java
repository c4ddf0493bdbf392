/*
 * Loads messages newer than the manager's stored timestamp, showing a progress dialog meanwhile,
 * and merges the reply into activity.messageManager on the main thread. The activity's messages
 * list, which MessageRecyclerAdapter reads, is replaced from the manager only when new items
 * arrived.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.model.Notice;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageLoadTask extends AsyncTask<String, Void, String> {

     final MessageActivity activity;

     MessageLoadTask(MessageActivity activity) {
         this.activity = activity;
     }

	@Override
	protected String doInBackground(String... params) {
        return fetchMessageList(params);
	}

	@Override
	protected void onPostExecute(String result) {
        showMessageList(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog(activity.getString(R.string.please_wait));
	}

    protected void showMessageList(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject root = new JSONObject(result);
                // getString throws when state is missing, and the catch below turns that into the
                // failure page.
                if (root.getString("state").equals("ok")) {
                    JSONObject data = root.getJSONObject("data");
                    List<Notice> adds = new ArrayList<Notice>();
                    // A missing list counts as zero new items, but a missing ts makes getLong
                    // throw and marks the load failed.
                    if (data.has("list")) {
                        JSONArray list = data.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            adds.add(new Notice(list.getJSONObject(i)));
                        }
                    }
                    long timestamp = data.getLong("ts");
                    activity.messageManager.update(adds, timestamp);
                    // With no new items, the visible list and the adapter are left as they are.
                    if(adds.size()>0){
                        activity.messages.clear();
                        activity.messages.addAll(activity.messageManager.getMessages());
                        activity.adapter.notifyDataSetChanged();
                    }

                    activity.isShowSuccess(true);
                }
                // A reply whose state is not "ok" also returns here, without calling
                // isShowSuccess.
                return;
            } catch (Exception e) {
                // Any exception, including one from the manager update, falls through to the
                // failure page.
                e.printStackTrace();
            }
        }
        activity.isShowSuccess(false); // 加载失败时，显示空白页
    }

    protected String fetchMessageList(String... params) {
        // The manager's timestamp is sent as ts, and the reply's own ts is passed to update along
        // with the new items.
        return HttpUtils.get(activity,
				"https://m.shop-api.example/message/getList.do?ts="
						+ activity.messageManager.getTimestamp());
    }
}
