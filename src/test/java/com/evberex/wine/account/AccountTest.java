/*
 * Robolectric tests of the account screens against the backend replacement. Each test signs a user
 * in, seeds or reads the server's state, opens screens from the intents the previous screen
 * started, and checks badges, navigation, logout and the stored account. Helpers open the account
 * screen from home, resolve which activity a click starts, and confirm the latest alert dialog.
 */
package com.evberex.wine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.AccountActivity;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.activity.UserInfoActivity;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTestBase {

    /**
     * Builds the account screen from the intent that the home screen's header icon started, so the
     * next started activity must be that one.
     */
    private AccountActivity openAccount(MainActivity home) throws Exception {
        home.findViewById(R.id.sdv_header_icon).performClick();
        return Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Gives the started activity's short class name without the package part, e.g.
     * ".activity.CouponActivity" becomes "CouponActivity"; it fails if the click started nothing.
     */
    private static String opens(Activity from, View view) {
        view.performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName().replace(".activity.", "");
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the click run before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountScreenShowsBadgesAndOpensEveryEntry() throws Exception {
        signIn("13800000002");
        // Seeds two orders of status 1 and one each of status 6 and 21; the badges are checked
        // against 2, 1 and 1 below.
        for (int status : new int[]{1, 1, 6, 21}) {
            State.Order o = new State.Order();
            // Ids start at 100 and grow with the map size, so each seeded order gets its own key.
            o.id = 100 + server.state.orders.size();
            o.userId = server.state.userByMobile("13800000002").id;
            o.status = status;
            o.settled = true;
            // An expiry time that no clock reaches.
            o.expiredTime = Long.MAX_VALUE;
            server.state.orders.put(o.id, o);
        }
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> CacheManager.getInstance(home).hasUnreadMessage());
        final AccountActivity account = openAccount(home);
        final TextView pay = (TextView) account.findViewById(R.id.pay_count);
        // Waits for both the pay badge and the growth value, so the badge checks read answers that
        // have already arrived.
        waitFor(() -> pay.isShown() && ((TextView) account.findViewById(R.id.saga_point)).getText().toString().equals("成长值 1500"));
        assertEquals("2", pay.getText().toString());
        assertEquals("1", ((TextView) account.findViewById(R.id.ship_count)).getText().toString());
        assertEquals("1", ((TextView) account.findViewById(R.id.receive_count)).getText().toString());
        assertEquals("冻结会员", ((TextView) account.findViewById(R.id.nick_text)).getText().toString());
        assertEquals(R.drawable.freeze_vip_v1, shadowOf(((ImageView) account.findViewById(R.id.saga_image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, account.findViewById(R.id.layout_user_message).findViewById(R.id.small_message).getVisibility());

        // ids and screens are paired by index; the all-orders link and the pay entry both open the
        // order list.
        int[] ids = {R.id.view_all_order, R.id.pay, R.id.layout_user_collection, R.id.layout_user_coupon, R.id.layout_user_message,
                R.id.layout_user_invite, R.id.layout_user_setting, R.id.layout_user_feedback, R.id.saga_layout};
        String[] screens = {"UserOrderActivity", "UserOrderActivity", "CollectActivity", "CouponActivity", "MessageActivity",
                "InviteActivity", "SettingActivity", "FeedBackActivity", "VIPActivity"};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], opens(account, account.findViewById(ids[i])));
        // The avatar's parent view takes the click that opens user info.
        assertEquals("UserInfoActivity", opens(account, (View) account.findViewById(R.id.sdv_account_icon).getParent()));
        account.findViewById(R.id.layout_user_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);

        account.findViewById(R.id.layout_user_contactus).performClick();
        // Contact us asks first: nothing is started until the dialog is confirmed.
        assertNull(shadowOf(account).getNextStartedActivity());
        confirm();
        Intent dial = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void logoutAsksThenClearsAccountTokenAndHome() throws Exception {
        signIn("13900000011");
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.ivHomePoint).isShown() && new DeviceInfo(home).getToken() != null);
        final String push = new DeviceInfo(home).getToken();
        // The server must have bound the device's push token to this user before logout, so the
        // later reset to 0 shows a real change.
        waitFor(() -> Long.valueOf(server.state.userByMobile("13900000011").id).equals(server.state.pushTokens.get(push)));
        AccountActivity account = openAccount(home);
        // the account screen's own user info request has answered (it saves the account it read)
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.evberex.wine.profile_changed".equals(i.getAction())));
        ((View) account.findViewById(R.id.sdv_account_icon).getParent()).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.tvLogout).performClick();
        // Still signed in here, because logout waits for the confirmation.
        assertTrue(new AccountManager(info).readAccount().isLoggedIn());
        confirm();

        AccountInfo cleared = new AccountManager(info).readAccount();
        // Each field of the stored account, read through reflection, must equal its value in a
        // fresh AccountInfo.
        for (Field f : AccountInfo.class.getDeclaredFields()) {
            f.setAccessible(true);
            assertEquals(f.getName(), f.get(new AccountInfo()), f.get(cleared));
        }
        assertFalse(CacheManager.getInstance(info).hasUnreadMessage());
        assertTrue(info.isFinishing());
        assertEquals(AccountActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Logout rebinds the push token to user 0 on the server.
        waitFor(() -> Long.valueOf(0).equals(server.state.pushTokens.get(push)));
        waitFor(() -> !home.findViewById(R.id.ivHomePoint).isShown());
        assertEquals("立即登录", ((TextView) account.findViewById(R.id.nick_text)).getText().toString());
        // Once signed out, the collection entry leads to the login screen.
        assertEquals("LoginActivity", opens(account, account.findViewById(R.id.layout_user_collection)));
    }

    @Test
    public void accountSavedUnderTheKeysItIsReadBack() throws Exception {
        AccountInfo saved = new AccountInfo();
        Field[] fields = AccountInfo.class.getDeclaredFields();
        // Gives each field a value that differs by field: a String holds its own name, an int
        // holds its name's length (5 for a five-letter name), and any other field holds true.
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.getType() == String.class) f.set(saved, f.getName());
            else if (f.getType() == int.class) f.setInt(saved, f.getName().length());
            else f.setBoolean(saved, true);
        }
        saved.saveToPreferences(RuntimeEnvironment.getApplication());
        AccountInfo read = new AccountManager(RuntimeEnvironment.getApplication()).readAccount();
        // Each field must come back unchanged, which fails if a field is saved and read under
        // different keys.
        for (Field f : fields) assertEquals(f.getName(), f.get(saved), f.get(read));
        assertTrue(read.isLoggedIn());
    }
}
