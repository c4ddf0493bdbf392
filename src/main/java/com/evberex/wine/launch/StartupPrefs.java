/*
 * Wraps a private SharedPreferences file that holds the ad list JSON and the image URL prefix.
 * Each instance runs upgrade on construction, which clears the file once when no version is stored
 * and then marks it as version 1.
 */
package com.evberex.wine.launch;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 开机启动页面的设置存储
 */
public class StartupPrefs {

    private SharedPreferences prefs;

    public StartupPrefs(Context context) {
        prefs = context.getSharedPreferences("startup_preference", Context.MODE_PRIVATE);
        upgrade();
    }

    public String getList() {
        // Returns null when no list has been stored.
        return prefs.getString("list", null);
    }

    public void setList(String cacheJSON) {
        // commit writes synchronously, so the value is on disk when the setter returns.
        prefs.edit().putString("list", cacheJSON).commit();
    }

    public String getPrefix() {
        return prefs.getString("prefix", "");
    }

    public void setPrefix(String prefix) {
        prefs.edit().putString("prefix", prefix).commit();
    }

    private void upgrade() {
        int v = prefs.getInt("version", 0); // 默认为0为初始版本

        switch (v) {
            case 0:
                SharedPreferences.Editor ed = prefs.edit();
                ed.clear();
                ed.putInt("version", 1);
                ed.commit();
                break;
        }
    }
}
