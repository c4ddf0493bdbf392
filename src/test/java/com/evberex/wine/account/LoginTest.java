/*
 * Robolectric tests drive the login screen against the backend provided by BackendTestBase. They
 * cover phone-code login reached from the home and account screens, QQ and WeChat sign-in, and
 * inputs that must be refused. Robolectric records started activities instead of launching them,
 * so each test builds the next screen from the recorded intent and delivers results or new intents
 * by hand. waitFor polls until asynchronous replies have changed the UI or the server state. The
 * assertions compare what AccountManager stored on the device with what server.state recorded.
 */
package com.evberex.wine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.AccountActivity;
import com.evberex.wine.activity.LoginActivity;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.util.DeviceInfo;
import com.evberex.wine.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {
    /**
     * The last four digits of this number reappear in the default nickname asserted at the end of
     * the phone login test.
     */
    static final String PHONE = "13900000009";

    @Test
    public void phoneLoginFromAccountScreen() throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A device token must exist before login, because the push binding checked at the end is
        // keyed by this token.
        waitFor(() -> new DeviceInfo(home).getToken() != null);
        home.findViewById(R.id.sdv_header_icon).performClick();
        // Tapping the header icon only records an intent, so the account screen is built from that
        // intent.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((View) account.findViewById(R.id.sdv_account_icon).getParent()).performClick();
        // The click goes to the icon's parent row, and the row starts the login screen.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tvCheckAgreement).performClick();
        // The agreement link starts a screen whose "url" extra points at the agreement page.
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("/agreement.html"));

        final TextView send = (TextView) login.findViewById(R.id.btnPushNumberCode);
        ((EditText) login.findViewById(R.id.etInputNumber)).setText(PHONE);
        send.performClick();
        // Sending is asynchronous, so the test waits until the button label becomes a countdown
        // ending in 秒.
        waitFor(() -> send.getText().toString().endsWith("秒"));
        // The button stays disabled while the countdown runs, so a second code cannot be
        // requested.
        assertFalse(send.isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etInputNumberCode)).setText(server.state.lastSmsCode(PHONE));
        // The code typed above is the one the server recorded for PHONE, so this submit must
        // succeed.
        login.findViewById(R.id.btnRegister).performClick();
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        final AccountInfo stored = new AccountManager(login).readAccount();
        assertEquals(PHONE, stored.getMobile());
        // The stored token maps, in the server's token table, to the id of the user with this
        // mobile. The cast unboxes that id for the comparison.
        assertEquals(server.state.userByMobile(PHONE).id, (long) server.state.tokens.get(stored.getToken()));
        // Push binding happens after the login screen finishes, so the test waits until the server
        // maps this device's token to the new user id.
        waitFor(() -> Long.valueOf(stored.getId()).equals(server.state.pushTokens.get(new DeviceInfo(login).getToken())));
        // Other screens are told about the login through this broadcast action.
        assertTrue(shadowOf(login.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "com.evberex.wine.user_logined".equals(i.getAction())));
        // The account screen built earlier now shows the new user's default nickname.
        assertEquals("用户0009", ((TextView) account.findViewById(R.id.nick_text)).getText().toString());
    }

    @Test
    public void qqAndWechatSignIn() throws Exception {
        LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        qq.findViewById(R.id.iv_qq_login).performClick();
        waitFor(qq::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new AccountManager(qq).readAccount().getNickname().startsWith("QQ用户"));

        // The controller is kept rather than the activity, because newIntent below must deliver
        // the WeChat reply to this same instance.
        ActivityController<LoginActivity> wx = Robolectric.buildActivity(LoginActivity.class).setup();
        wx.get().findViewById(R.id.iv_wechat_login).performClick();
        // WeChat login runs through WXEntryActivity, built from the intent the login screen
        // recorded.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(wx.get()).getNextStartedActivity()).setup().get();
        waitFor(entry::isFinishing);
        // The entry activity hands control back by starting LoginActivity again.
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The intent reaches the existing login screen through onNewIntent, as it would for a
        // reused instance, rather than creating a new screen.
        wx.newIntent(back);
        waitFor(wx.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wx.get()).getResultCode());
        // The same account storage is read through the QQ screen's context, so the WeChat login
        // has replaced the QQ account.
        assertTrue(new AccountManager(qq).readAccount().getNickname().startsWith("微信用户"));
    }

    @Test
    public void emptyInputsWrongCodeAndCountdownEnd() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final TextView send = (TextView) login.findViewById(R.id.btnPushNumberCode);
        // With the phone field empty, both buttons stop at a toast before any request is sent.
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btnRegister).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etInputNumber)).setText(PHONE);
        login.findViewById(R.id.btnRegister).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts above produced an SMS.
        assertTrue(server.state.lastSms.isEmpty());

        send.performClick();
        waitFor(() -> send.getText().toString().endsWith("秒"));
        // Reflection sets the countdown to one remaining tick, so the test does not wait out the
        // full period.
        Field left = LoginActivity.class.getDeclaredField("pushCountdown");
        left.setAccessible(true);
        left.setInt(login, 1);
        // When the countdown ends, the label changes to the resend text and the button is enabled
        // again.
        waitFor(() -> send.getText().toString().equals("重新发送"));
        assertTrue(send.isEnabled());

        ((EditText) login.findViewById(R.id.etInputNumberCode)).setText(server.state.lastSmsCode(PHONE).equals("000000") ? "1" : "000000");
        // The typed code always differs from the server's last code: it is 000000, or 1 when
        // 000000 happens to be the real code.
        login.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A rejected code leaves the screen open and stores no logged-in account.
        assertFalse(new AccountManager(login).readAccount().isLoggedIn());
    }
}
