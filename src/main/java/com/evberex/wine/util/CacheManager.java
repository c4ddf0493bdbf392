package com.evberex.wine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberex.wine.model.Notice;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息缓存：已收到的消息、最后一次拉取的时间戳和未读数，保存在 "message_cache" 配置文件中
 */
public class CacheManager {
    private SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("message_cache", Context.MODE_PRIVATE);
    }

    /**
     * All state lives in the preferences file, so every instance sees the same cache.
     */
    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /**
     * The stored messages, newest first. A list that can't be read gives an empty list.
     */
    public List<Notice> getMessages() {
        List<Notice> messages = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString("messages", "[]"));
            for (int i = 0; i < array.length(); i++) {
                messages.add(new Notice(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(messages);
        return messages;
    }

    /**
     * Adds the newly fetched messages to the stored ones and keeps the server's timestamp, which
     * the next request sends so that only newer messages come back.
     */
    public void update(List<Notice> adds, long timestamp) {
        List<Notice> messages = getMessages();
        messages.addAll(adds);
        Collections.sort(messages);
        JSONArray array = new JSONArray();
        for (Notice notice : messages) {
            array.put(notice.toJson());
        }
        prefs.edit().putString("messages", array.toString()).putLong("timestamp", timestamp).commit();
    }

    /**
     * 0 until the first successful update.
     */
    public long getTimestamp() {
        return prefs.getLong("timestamp", 0);
    }

    /**
     * The count of unread messages the server reported.
     */
    public void setFaceCount(int count) {
        prefs.edit().putInt("face_count", count).commit();
    }

    public boolean hasUnreadMessage() {
        return prefs.getInt("face_count", 0) > 0;
    }

    public void markAllRead() {
        prefs.edit().putInt("face_count", 0).commit();
    }

    /**
     * Drops the messages, timestamp and unread count, as on logout.
     */
    public void clear() {
        prefs.edit().clear().commit();
    }
}
