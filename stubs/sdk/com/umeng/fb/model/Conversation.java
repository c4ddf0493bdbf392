// Stand-in for Umeng feedback's Conversation (outside SDK, no registry serves it): the feedback
// conversation kept on the device (SharedPreferences), shared by every FeedbackAgent of the app.
// There is no feedback service behind it (the app's backend has no feedback endpoint), so a sync
// hands on the user's new replies as sent and brings no developer reply.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Loads the stored replies from SharedPreferences once per process into one list, which the
 * synchronized methods share, and each change writes the whole list back as JSON. A sync marks
 * each unsynced user reply as synced and saves. Then, on the main thread, it hands the listener an
 * empty developer list and the replies it has just marked.
 */
public class Conversation {
    private static Conversation defaultConversation;

    private final SharedPreferences prefs;
    private final List<Reply> replies = new ArrayList<>();

    private Conversation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(prefs.getString("replies", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Reply reply = new Reply();
                reply.content = json.optString("content");
                reply.reply_id = json.optString("reply_id");
                reply.type = json.optString("type");
                reply.content_type = json.optString("content_type");
                reply.created_at = json.optLong("created_at");
                reply.synced = json.optBoolean("synced");
                replies.add(reply);
            }
        } catch (JSONException e) {
            replies.clear();
        }
    }

    /** The app's one conversation (stand-in's own accessor, used by FeedbackAgent). */
    public static synchronized Conversation getDefault(Context context) {
        if (defaultConversation == null) {
            defaultConversation = new Conversation(context);
        }
        return defaultConversation;
    }

    public synchronized List<Reply> getReplyList() {
        return new ArrayList<>(replies);
    }

    public void addUserReply(String content) {
        addUserReply(content, "R" + UUID.randomUUID().toString(), "text_reply", -1f);
    }

    public synchronized void addUserReply(String content, String replyId, String contentType, float audioDuration) {
        Reply reply = new Reply();
        reply.content = content;
        reply.reply_id = replyId;
        reply.type = "user_reply";
        reply.content_type = contentType;
        reply.created_at = System.currentTimeMillis();
        replies.add(reply);
        save();
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<>();
        synchronized (this) {
            for (Reply reply : replies) {
                if (!reply.synced && "user_reply".equals(reply.type)) {
                    reply.synced = true;
                    sent.add(reply);
                }
            }
            save();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveDevReply(Collections.<Reply>emptyList());
                    listener.onSendUserReply(sent);
                }
            });
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply reply : replies) {
                array.put(new JSONObject().put("content", reply.content).put("reply_id", reply.reply_id)
                        .put("type", reply.type).put("content_type", reply.content_type)
                        .put("created_at", reply.created_at).put("synced", reply.synced));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("replies", array.toString()).apply();
    }
}
