/*
 * Downloads the signed-in user's profile and merges it into the stored account. requestUserInfo
 * runs on the worker thread and returns the raw response. applyUserInfo then runs on the UI
 * thread, where it parses the response, copies the fields onto the account, keeps the address link
 * in separate preferences, saves the account and broadcasts a profile-changed action. Nothing
 * changes unless the response is non-empty JSON whose state is "ok".
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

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

    protected void applyUserInfo(String result) {
        // The base AsyncTask.onPostExecute is empty, so this call does not affect the handling
        // below.
        super.onPostExecute(result);
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jo = new JSONObject(result);
                String state = jo.getString("state");
                if (state.equals("ok")) {
                    JSONObject data = jo.getJSONObject("data");

                    // currentUser is first replaced with userManager.readAccount(), so any field
                    // the response lacks or sends as null keeps the value from that object.
                    account.currentUser = account.userManager.readAccount();

                    // Each plain field follows the same rule: it is copied only when the key
                    // exists and is not JSON null.
                    if (data.has("nick") && !data.isNull("nick"))
                        account.currentUser.setNickname(data.getString("nick"));

                    if (data.has("birthday") && !data.isNull("birthday"))
                        account.currentUser.setBirthday(data.getString("birthday"));

                    if (data.has("qq_nick") && !data.isNull("qq_nick"))
                        account.currentUser.setQqNick(data.getString("qq_nick"));

                    if (data.has("mobile") && !data.isNull("mobile"))
                        account.currentUser.setMobile(data.getString("mobile"));

                    if (data.has("wx_nick") && !data.isNull("wx_nick"))
                        account.currentUser.setNickWechat(data.getString("wx_nick"));

                    if (data.has("header") && !data.isNull("header"))
                        account.currentUser.setAvatar(data.getString("header"));

                    if (data.has("email") && !data.isNull("email"))
                        account.currentUser.setEmail(data.getString("email"));

                    // The address link is kept apart from the account, in the private
                    // "address_url" preferences under "url"; commit writes it synchronously.
                    if (data.has("address_link") && !data.isNull("address_link")) {
                        String address = data.getString("address_link");
                        SharedPreferences preferences = account.getSharedPreferences("address_url", Context.MODE_PRIVATE);
                        preferences.edit().putString("url", address).commit();
                    }

                    // When an identity object is present, expert and membership values are read
                    // with opt getters, so missing keys give false, empty text or 0. When it is
                    // absent, every one of these values is reset to those same defaults.
                    if (data.has("identity") && !data.isNull("identity")) {
                        JSONObject identity = data.getJSONObject("identity");
                        account.currentUser.setExpert(identity.optBoolean("is_expert"));
                        account.currentUser.setVip(identity.optBoolean("is_member"));
                        account.currentUser.setVipGrade(identity.optString("grade"));
                        account.currentUser.setVipTitle(identity.optString("title"));
                        account.currentUser.setVipStatus(identity.optInt("status"));
                        account.currentUser.setUserRank(identity.optInt("rank_id"));
                        account.currentUser.setRankPoints(identity.optInt("score"));
                        account.currentUser.setExpertUrl(identity.optString("link_url"));
                    } else {
                        account.currentUser.setExpert(false);
                        account.currentUser.setVip(false);
                        account.currentUser.setVipGrade("");
                        account.currentUser.setVipTitle("");
                        account.currentUser.setVipStatus(0);
                        account.currentUser.setUserRank(0);
                        account.currentUser.setRankPoints(0);
                        account.currentUser.setExpertUrl("");
                    }

                    // The account is saved before the broadcast goes out; AccountReceiver answers
                    // this action by calling refreshUserInfo on the account screen.
                    account.currentUser.saveToPreferences(account);

                    Intent intent = new Intent("com.evberex.wine.profile_changed");
                    account.sendBroadcast(intent);
                }
            } catch (Exception e) {
                // A parse error is only logged. If it happens after currentUser was replaced, the
                // partial changes stay in memory but are not saved.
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
