package com.evberex.wine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

/**
 * Loads the user's profile, merges it into the stored user, saves it and announces the change.
 */
class UserInfoTask extends AsyncTask<String, Integer, String> {

    final AccountActivity account;

    UserInfoTask(AccountActivity account) {
        this.account = account;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestUserInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {

        applyUserInfo(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread. Nothing happens unless the reply is non-empty and its state is "ok";
     * parse errors are caught.
     */
    protected void applyUserInfo(String result) {
        super.onPostExecute(result);
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jo = new JSONObject(result);
                String state = jo.getString("state");
                if (state.equals("ok")) {
                    JSONObject data = jo.getJSONObject("data");

                    // Starts from the stored user, so a key that is absent or JSON null keeps its
                    // previous value.
                    account.currentUser = account.userManager.getUser();

                    if (data.has("nick") && !data.isNull("nick"))
                        account.currentUser.setNick(data.getString("nick"));

                    if (data.has("birthday") && !data.isNull("birthday"))
                        account.currentUser.setBirthday(data.getString("birthday"));

                    if (data.has("qq_nick") && !data.isNull("qq_nick"))
                        account.currentUser.setQqNick(data.getString("qq_nick"));

                    if (data.has("mobile") && !data.isNull("mobile"))
                        account.currentUser.setMobile(data.getString("mobile"));

                    if (data.has("wx_nick") && !data.isNull("wx_nick"))
                        account.currentUser.setWxNick(data.getString("wx_nick"));

                    if (data.has("header") && !data.isNull("header"))
                        account.currentUser.setHeader(data.getString("header"));

                    if (data.has("email") && !data.isNull("email"))
                        account.currentUser.setEmail(data.getString("email"));

                    // Kept in preferences "address_url" under key "url". commit() writes
                    // synchronously before the code goes on.
                    if (data.has("address_link")) {
                        String address = data.getString("address_link");
                        SharedPreferences preferences = account.getSharedPreferences("address_url", Context.MODE_PRIVATE);
                        preferences.edit().putString("url", address).commit();
                    }

                    // Identity fields missing inside the object fall back to false, "" or 0.
                    if (data.has("identity")) {
                        JSONObject identity = data.getJSONObject("identity");
                        account.currentUser.setExpert(identity.optBoolean("is_expert"));
                        account.currentUser.setMember(identity.optBoolean("is_member"));
                        account.currentUser.setGrade(identity.optString("grade"));
                        account.currentUser.setTitle(identity.optString("title"));
                        account.currentUser.setStatus(identity.optInt("status"));
                        account.currentUser.setRankId(identity.optInt("rank_id"));
                        account.currentUser.setScore(identity.optInt("score"));
                        account.currentUser.setLinkUrl(identity.optString("link_url"));
                    } else {
                        account.currentUser.setExpert(false);
                        account.currentUser.setMember(false);
                        account.currentUser.setGrade("");
                        account.currentUser.setTitle("");
                        account.currentUser.setStatus(0);
                        account.currentUser.setRankId(0);
                        account.currentUser.setScore(0);
                        account.currentUser.setLinkUrl("");
                    }

                    // Saved before the broadcast so receivers see the new values. An exception
                    // before this point leaves currentUser partly changed, unsaved and
                    // unannounced.
                    account.currentUser.save(account);

                    // AccountReceiver answers this action by refreshing user info.
                    Intent intent = new Intent("com.evberex.wine.profile_changed");
                    account.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected String requestUserInfo(String... params) {
        String url = "https://m.winestore.example/account/getUserInfo.do";
        String json = HttpUtils.request(account, url);
        return json;
    }

}
