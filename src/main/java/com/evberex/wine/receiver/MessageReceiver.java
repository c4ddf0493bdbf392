/*
 * Handles callbacks from the push SDK's base receiver. When registration succeeds, it saves the
 * token through DeviceInfo and starts DeviceRegisterTask on the shared thread pool, so the server
 * gets the token. For each pass-through message, it first broadcasts a local "receive_message"
 * intent. The message's custom JSON then decides whether a status-bar notification or a dialog
 * activity is shown. The unregister, tag, click and shown callbacks do nothing.
 */
package com.evberex.wine.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evberex.wine.R;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.activity.PushDialogActivity;
import com.evberex.wine.util.DeviceInfo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息接收器
 */

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Rebuilt from the context on each registration callback and not read anywhere else.
     */
    private DeviceInfo tokenStore;

    /**
     * 反注册的回调
     *
     * @param context 上下文
     * @param errorCode 返回码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    /**
     * 标签Tag设置的回调
     *
     * @param context 上下文
     * @param errorCode 返回码
     * @param tagName
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    /**
     * 标签tag删除的回调
     *
     * @param context 上下文
     * @param errorCode 返回码
     * @param tagName
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }


    /**
     * 透传消息的回调<br>
     * 可以在该接口中解析透传的信息
     *
     * @param context 上下文
     * @param message 收到的透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Sent before any parsing, so listeners in the app hear of every message even when the
        // custom content is malformed and nothing is shown.
        context.sendBroadcast(new Intent("com.evberex.wine.receive_message"));
        // Seconds since the epoch serve as both the notification id and the PendingIntent request
        // code. Two messages arriving within the same second share an id, so the later
        // notification replaces the earlier one.
        int id = (int) (System.currentTimeMillis() / 1000);
        showNotification(context, message.getTitle(), message.getContent(), message.getCustomContent(), id);
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Parsed again independently of showNotification. Only the "key" field is read, and it is
        // only logged. A JSON error is printed and otherwise ignored.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册的回调
     *
     * @param context 上下文
     * @param errorCode 返回码。0表示注册成功
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Either null makes the callback a no-op, so no token is stored or sent.
        if (context == null || message == null) {
            return;
        }
        tokenStore = new DeviceInfo(context);
        // Only code 0 counts as success. Any other code leaves the stored token untouched and
        // sends nothing.
        if (errorCode == 0) {
            String token = message.getToken();
            Log.d("messagereceiver","得到的token:"+token);
            tokenStore.saveToken(token);
            DeviceRegisterTask task = new DeviceRegisterTask(context, token);
            // THREAD_POOL_EXECUTOR runs the request in parallel with other AsyncTasks instead of
            // queuing it behind them on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * 通知被点击的回调
     *
     * @param context 上下文
     * @param message 消息通知
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

    /**
     * 通知被展示之后的回调
     * @param context 上下文
     * @param result 消息通知
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
    }

    /**
     * The opt calls return an empty string and 0 for absent keys. Any exception in the try block,
     * from null or malformed content, leaves url null and open_type 0, which matches no case, so
     * nothing is shown.
     */
    private void showNotification(Context context, String title, String content, String customContent,int id) {
        String url= null;
        int open_type=0;
        int open_with=0;
        try {
            Log.d("message",customContent);
            Log.d("pushmessage",customContent);
            JSONObject pushmessage = new JSONObject(customContent);
            url = pushmessage.optString("url");
            open_type= pushmessage.optInt("open_type");
            open_with= pushmessage.optInt("open_with");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果是通知栏显示,就设置通知栏,并设置点击跳转到哪
        switch (open_type){
            case 1:
                NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.setClass(context, MainActivity.class);
                // CLEAR_TOP removes activities stacked above an existing MainActivity when the
                // notification is tapped.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The per-message id keeps each PendingIntent separate. FLAG_UPDATE_CURRENT lets a
                // pending intent with the same id take the newer url extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,id,intent,PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setTicker(context.getString(R.string.app_name)+"消息").setWhen(System.currentTimeMillis()).setPriority(0).setOngoing(false).setDefaults(2).setSmallIcon(R.drawable.small_icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
                Notification notification = builder.build();
                // The plain assignment overwrites the builder's flags with FLAG_AUTO_CANCEL alone,
                // which dismisses the notification once it is tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                nm.notify(id,notification);
                break;
            //弹窗显示推送消息
            case 2:
                Intent intent1 =new Intent();
                intent1.setClass(context, PushDialogActivity.class);
                intent1.putExtra("url",url);
                intent1.putExtra("title",title);
                intent1.putExtra("content",content);
                // A receiver's context is not an activity, so NEW_TASK is needed to start the
                // dialog from here.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

        }

    }
}
