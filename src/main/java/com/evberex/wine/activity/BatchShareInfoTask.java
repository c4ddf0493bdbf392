/*
 * Asks the server for share content for the wines in shareIds and acts on the answer. In normal
 * mode, the title, description, picture, link and circle fields fill a bottom-aligned share
 * dialog. In expert mode, only linkUrl is used, and it is opened through the app router. Any other
 * outcome ends in a retry toast: an empty body, a non-ok state, missing data, or an empty expert
 * link.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.evberex.wine.R;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BatchShareInfoTask extends AsyncTask<String, Void, String> {
    final BatchShareActivity activity;

    BatchShareInfoTask(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    @Override
    protected void onPostExecute(String s) {
        showShareDialog(s);
    }

    protected void showShareDialog(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                if (object != null) {
                    String state = object.optString("state");
                    if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            if (!activity.isExpert) {// 普通模式
                                // getString throws JSONException if any of the five fields is
                                // missing. The catch then falls through to the retry toast.
                                ShareDialog dialog = new ShareDialog(activity, R.layout.dialog_share,
                                        data.getString("title"),
                                        data.getString("desc"),
                                        data.getString("picUrl"),
                                        data.getString("linkUrl"),
                                        data.getString("circle")
                                );
                                // The dialog is tagged with this activity's local class name.
                                dialog.setExtraTag(activity.getLocalClassName());
                                dialog.getWindow().setGravity(Gravity.BOTTOM);
                                dialog.show();
                                return;
                            } else {// 专家模式
                                String linkUrl = data.optString("linkUrl");
                                if (!StringUtils.isEmpty(linkUrl)) {
                                    AppRouter.getInstance().open(linkUrl);
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.toast("加载失败,请重试");
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchShareInfo(params);
    }

    protected String fetchShareInfo(String... params) {
        // shareIds is appended in its string form. The type parameter is the constant 5, and info
        // is sent empty.
        String url = "https://m.vinoapp.example/expert/shareVino.do?ids=" + activity.shareIds + "&info=&type=" + 5;
        return HttpUtils.get(activity, url);
    }
}
