package com.evberex.wine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberex.wine.account.AccountManager;

import java.util.UUID;

/**
 * 设备信息：本机标识和推送 token，保存在 "device" 配置文件中
 */
public class DeviceInfo {
    private Context context;
    private SharedPreferences prefs;

    public DeviceInfo(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    /**
     * A random id made on first use and kept for the life of the installation.
     */
    public String getDeviceId() {
        String id = prefs.getString("device_id", null);
        if (StringUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    /**
     * 保存推送 token
     */
    public void saveToken(String token) {
        prefs.edit().putString("push_token", token).commit();
    }

    /**
     * The push token, or null when none was received or it was cleared.
     */
    public String getToken() {
        return prefs.getString("push_token", null);
    }

    public String getPushToken() {
        return getToken();
    }

    public void clearToken() {
        prefs.edit().remove("push_token").commit();
    }

    /**
     * Signing key of a logged-out device: its id, which every request also carries.
     */
    public String getGuestKey() {
        return getDeviceId();
    }

    /**
     * Signing key of a logged-in user: the account token the server issued.
     */
    public String getUserKey() {
        return new AccountManager(context).readAccount().getToken();
    }
}
