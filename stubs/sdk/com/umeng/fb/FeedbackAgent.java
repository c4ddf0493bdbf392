// Stand-in for Umeng feedback's FeedbackAgent (outside SDK, no registry serves it): gives the
// app its feedback conversation and the user's contact details, both kept on the device.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
    private final Context context;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return Conversation.getDefault(context);
    }

    public void sync() {
        getDefaultConversation().sync(null);
    }

    /** The saved contact details; an empty contact map when none were saved. */
    public UserInfo getUserInfo() {
        Map<String, String> contact = new HashMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString("contact", "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                contact.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            contact.clear();
        }
        UserInfo info = new UserInfo();
        info.setContact(contact);
        return info;
    }

    public void setUserInfo(UserInfo userInfo) {
        Map<String, String> contact = userInfo.getContact();
        prefs.edit().putString("contact", new JSONObject(contact != null ? contact : new HashMap<String, String>()).toString()).apply();
    }

    /** Nothing to upload: the details stay on the device. */
    public boolean updateUserInfo() {
        return true;
    }
}
