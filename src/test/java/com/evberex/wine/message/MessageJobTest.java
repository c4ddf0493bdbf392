/*
 * Robolectric tests cover message notices, unread dots, push handling and push-token registration
 * against the test backend. push delivers a push as the broadcast that the app's receiver takes,
 * then idles the main looper so the receiver has run. Screens are held as ActivityControllers and
 * moved through pause and resume so they read unread state again. Because answers arrive later,
 * the tests use waitFor. server.state is edited between steps to add, clear or age notices.
 */
package com.evberex.wine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.AccountActivity;
import com.evberex.wine.activity.CouponActivity;
import com.evberex.wine.activity.FreezeActivity;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.activity.MessageActivity;
import com.evberex.wine.activity.PushDialogActivity;
import com.evberex.wine.activity.WebviewActivity;
import com.evberex.wine.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 19: notices and their unread state, pushes, device registration; job 23's frozen-account notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest extends BackendTestBase {

    /**
     * This application context serves both for sending pushes and for reading started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as the push service would: a broadcast to the app's package. */
    void push(String title, String custom) {
        // setPackage limits the broadcast to this app. The content extra is the title plus a
        // suffix, and custom_content carries the routing JSON, which may be null or not JSON at
        // all.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("content", title + "内容").putExtra("custom_content", custom));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> notices(MessageActivity messages) {
        return shownTexts(messages.findViewById(R.id.message_list));
    }

    /** Taps the row that shows text, as a finger on the row would. */
    static void tap(MessageActivity messages, String text) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (shownTexts(list.getChildAt(i)).contains(text)) ((View) list.getChildAt(i).findViewById(R.id.detail_layout).getParent()).performClick();
    }

    @Test
    public void noticesShownNewestFirstAndReadingClearsTheDotsThenCachedShowAtOnce() throws Exception {
        signIn("13800000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final View homeDot = home.get().findViewById(R.id.ivHomePoint);
        // For a signed-in user with unread notices, the home dot becomes visible once the load
        // answers.
        waitFor(() -> homeDot.getVisibility() == View.VISIBLE);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        View dot = account.get().findViewById(R.id.layout_user_message).findViewById(R.id.small_message);
        assertEquals(View.VISIBLE, dot.getVisibility());

        account.get().findViewById(R.id.layout_user_message).performClick();
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(account.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> notices(messages).contains("星河巴罗洛限量到货"));
        // The notice named first has a lower index than the other, so the list runs newest first.
        assertTrue(notices(messages).indexOf("南坡丹魄限时特价") < notices(messages).indexOf("星河巴罗洛限量到货"));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_list);
        // Only attached children are searched by tap. Scrolling to the end first makes the last
        // notice's row exist.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(messages, "新人券已到账，点此查看");  // a type-100 notice with open_with 1 routes inside the app
        assertEquals(CouponActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        messages.finish();
        account.pause().resume();
        // Resuming makes the account screen check again. A read dot is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        home.pause().resume();
        waitFor(() -> homeDot.getVisibility() == View.INVISIBLE);

        // With the backend's notices cleared, a new list still shows the old notice, which comes
        // from the cache.
        server.state.messages.clear();
        final MessageActivity cached = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> notices(cached).contains("星河巴罗洛限量到货"));
    }

    @Test
    public void deviceRegistersAndADialogPushOpensItsLinkThroughHome() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits until the backend has stored this device's push token.
        waitFor(() -> server.state.pushTokens.containsKey(new DeviceInfo(app).getPushToken()));

        String link = "http://m.shop.example/product/9.html";
        // With open_type 2 the push opens a dialog activity, and this push carries an absolute
        // link.
        push("新品", "{\"open_type\":2,\"url\":\"" + link + "\"}");
        PushDialogActivity dialog = Robolectric.buildActivity(PushDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("[新品, 新品内容, 取消, 查看]", shownTexts(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.btn_dialog_enter).performClick();
        // The dialog's enter button starts home with the link, and home then opens the web page
        // with that url.
        Robolectric.buildActivity(MainActivity.class, shadowOf(dialog).getNextStartedActivity()).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
    }

    @Test
    public void aPushRefreshesTheOpenListOnceAndANewerNoticeBringsTheDotsBack() throws Exception {
        signIn("13800000001");
        long me = server.state.userByMobile("13800000001").id;
        ActivityController<MessageActivity> open = Robolectric.buildActivity(MessageActivity.class).setup();
        final MessageActivity messages = open.get();
        waitFor(() -> notices(messages).contains("星河巴罗洛限量到货"));
        // A notice is added on the backend and then pushed. The open list reloads, and a frequency
        // of 1 shows that the reload did not duplicate older rows.
        server.state.notify(me, 2, "降价通知", "红石波尔多干红直降50元", "/product/1.html");
        push("降价通知", "{}");
        waitFor(() -> notices(messages).contains("红石波尔多干红直降50元"));
        assertEquals(1, Collections.frequency(notices(messages), "南坡丹魄限时特价"));
        open.pause().stop().destroy();

        server.state.notify(me, 2, "降价通知", "金谷勃艮第黑皮诺特价", "/product/3.html");
        // Adding 5 to the last notice's timestamp makes it newer than the read ones, so both dots
        // return.
        server.state.messages.get(server.state.messages.size() - 1).timeStamp += 5;
        final View homeDot = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ivHomePoint);
        waitFor(() -> homeDot.getVisibility() == View.VISIBLE);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(View.VISIBLE, account.findViewById(R.id.layout_user_message).findViewById(R.id.small_message).getVisibility());
    }

    @Test
    public void openTypeDecidesNotificationDialogOrNothing() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("到货提醒", "{\"open_type\":1,\"url\":\"/gift\"}");
        // With open_type 1 the push posts a notification whose tap intent opens home with the url.
        // Nothing is started directly.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("到货提醒", shadowOf(shown).getContentTitle());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("/gift", tap.getStringExtra("url"));
        assertNull(shadowOf(app).getNextStartedActivity());

        push("其它", "{\"open_type\":3,\"url\":\"/gift\"}");
        push("坏消息", "not json");
        push("空", null);
        // open_type 3, a non-JSON payload and a null payload each add no notification and start
        // nothing, so the count stays 1.
        assertEquals(1, shadowOf(manager).size());
        assertNull(shadowOf(app).getNextStartedActivity());

        push("公告", "{\"open_type\":2}");
        PushDialogActivity dialog = Robolectric.buildActivity(PushDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // An open_type 2 push without a url shows the dialog with its enter button disabled.
        // Cancel finishes it without posting a notification.
        assertFalse(dialog.findViewById(R.id.btn_dialog_enter).isEnabled());
        dialog.findViewById(R.id.btn_dialog_cancle).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void frozenAccountNoticeOpensItsScreenThatLeadsToShopping() throws Exception {
        signIn("13800000002");  // frozen: the backend leaves a type-12 notice
        // A second notice is added beside the one the backend leaves for the frozen user.
        server.state.notify(server.state.userByMobile("13800000002").id, 11, "会员冻结", "您的会员已冻结，购酒即可解冻", null);
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Each pair is a notice's text and its screen's button text. Both must show on the freeze
        // screen, and the button leads to home.
        String[][] notices = {{"您的会员已冻结，购酒即可解冻", "赶紧买酒"}, {"你的会员资格已冻结，购买任意酒款即可解冻", "买酒解冻"}};
        for (final String[] notice : notices) {
            waitFor(() -> notices(messages).contains(notice[0]));
            tap(messages, notice[0]);
            FreezeActivity freeze = Robolectric.buildActivity(FreezeActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
            assertTrue(shownTexts(freeze.getWindow().getDecorView()).containsAll(Arrays.asList(notice)));
            freeze.findViewById(R.id.buy).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(freeze).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
