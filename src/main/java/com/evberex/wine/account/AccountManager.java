/*
 * Loads the stored account and handles logout. logout first saves an empty account, then registers
 * with the push service again. If a device token exists, it asks the server in the background to
 * unregister that token, then clears the token locally, clears the cache and broadcasts a logout
 * intent.
 */
package com.evberex.wine.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.DeviceInfo;
import com.tencent.android.tpush.XGPushManager;

public class AccountManager {
    private Context context;

    public AccountManager(Context context) {
        this.context = context;
    }

    /**
     * A key that is missing falls back to null, false or 0, so before any save this returns an
     * account whose isLoggedIn is false.
     */
    public AccountInfo readAccount() {
        SharedPreferences mPrefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setId(mPrefs.getString("id", null));
        accountInfo.setToken(mPrefs.getString("token", null));
        accountInfo.setBirthday(mPrefs.getString("birthday", null));
        accountInfo.setMobile(mPrefs.getString("mobile", null));
        accountInfo.setName(mPrefs.getString("name", null));
        accountInfo.setSex(mPrefs.getString("sex", null));
        accountInfo.setNickname(mPrefs.getString("nickname", null));
        accountInfo.setEmail(mPrefs.getString("email", null));
        accountInfo.setAvatar(mPrefs.getString("avatar", null));
        accountInfo.setAddress(mPrefs.getString("address", null));
        accountInfo.setNickWechat(mPrefs.getString("nick_wechat", null));
        accountInfo.setQqNick(mPrefs.getString("qq_nick", null));
        accountInfo.setVip(mPrefs.getBoolean("vip", false));
        accountInfo.setExpert(mPrefs.getBoolean("expert", false));
        accountInfo.setVipGrade(mPrefs.getString("vip_grade", null));
        accountInfo.setVipTitle(mPrefs.getString("vip_title", null));
        accountInfo.setVipStatus(mPrefs.getInt("vip_status", 0));
        accountInfo.setUserRank(mPrefs.getInt("user_rank", 0));
        accountInfo.setRankPoints(mPrefs.getInt("rank_points", 0));
        accountInfo.setExpertUrl(mPrefs.getString("expert_url", null));
        return accountInfo;
    }

    /**
     * Assigned only inside logout.
     */
    private DeviceInfo pushPreferences;

    public void logout() {
        // Saving a blank AccountInfo overwrites every stored key, which wipes the token and ends
        // the session.
        new AccountInfo().saveToPreferences(context);
        pushPreferences = new DeviceInfo(context);
        XGPushManager.registerPush(context.getApplicationContext(), new PushRegisterCallback(this));
        if (pushPreferences.getToken() != null) {
            // The token is passed in before clearToken runs below, so the task still gets the old
            // value. THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing behind
            // other AsyncTasks.
            new UnregisterTokenTask(this, context, pushPreferences.getToken()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        pushPreferences.clearToken();
        CacheManager.getInstance(context).clear();
        // 发送自定义广播
        context.sendBroadcast(new Intent("com.evberex.wine.user_logout"));
    }
}
