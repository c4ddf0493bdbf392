/*
 * Tests edit each field of the profile screen, UserInfoActivity, and check both the row labels and
 * the server's user record. They also check that the edit screens refuse empty or malformed input.
 * The helpers stand in for startActivityForResult: open taps a row and builds the screen it
 * started, and remembers that intent in started. finish later hands the child's result back
 * against that same intent. Calls must therefore pair as open, then finish, one child screen at a
 * time; a second open before finish would overwrite started.
 */
package com.evberex.wine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.BindPhoneActivity;
import com.evberex.wine.activity.LoginActivity;
import com.evberex.wine.activity.SetEmailActivity;
import com.evberex.wine.activity.SetNickActivity;
import com.evberex.wine.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTestBase {
    /**
     * The profile screen under test; it must be assigned before open, finish or row is used.
     */
    private UserInfoActivity info;
    /**
     * receiveResult matches a result to its request by this intent, so it must be the exact intent
     * that was started.
     */
    private Intent started;

    /** Taps a row of the profile screen and opens the screen it starts. */
    private Activity open(int row) throws Exception {
        info.findViewById(row).performClick();
        return openStarted();
    }

    private Activity openStarted() throws Exception {
        started = shadowOf(info).getNextStartedActivity();
        return start(started);
    }

    /** Waits for the opened screen to finish and hands its result back to the profile screen. */
    private void finish(Activity child) throws Exception {
        waitFor(child::isFinishing);
        // The result code and data come from what the child set before finishing.
        shadowOf(info).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private String row(int id) {
        // Each profile row is a layout whose child with id content shows that row's current value.
        return ((TextView) info.findViewById(id).findViewById(R.id.content)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void editAvatarNickEmailBirthdayAndPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq_login).performClick();
        waitFor(login::isFinishing);
        // This is the server's user record, looked up by the id stored on the device. Later edits
        // are asserted on its fields directly.
        final State.User u = server.state.users.get(Long.valueOf(new AccountManager(login).readAccount().getId()));
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        info.findViewById(R.id.layoutBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 means May and appears as 05 below.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row shows the date as year, month and day with Chinese unit characters, while the
        // server stores the ISO form checked next.
        waitFor(() -> row(R.id.layoutBirthday).equals("1990年05月06日"));
        assertEquals("1990-05-06", u.birthday);

        Activity nick = open(R.id.layoutNick);
        type(nick, R.id.nick_edit, "新昵称");
        // The toolbar's right title acts as the save button on the edit screens.
        nick.findViewById(R.id.toolbar_right_title).performClick();
        finish(nick);
        assertEquals("新昵称", row(R.id.layoutNick));
        assertEquals("新昵称", u.nick);
        // Returning from the nickname screen must not reset the birthday row set earlier.
        assertEquals("1990年05月06日", row(R.id.layoutBirthday));

        Activity email = open(R.id.layoutEmail);
        type(email, R.id.email_edit, "me@wine.cn");
        email.findViewById(R.id.toolbar_right_title).performClick();
        finish(email);
        assertEquals("me@wine.cn", row(R.id.layoutEmail));
        assertEquals("me@wine.cn", u.email);

        Activity bind = open(R.id.layoutPhone);
        type(bind, R.id.etInputPhoneNumber, "13900000077");
        bind.findViewById(R.id.btnPushNumberCode).performClick();
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for the number.
        waitFor(() -> server.state.lastSmsCode("13900000077") != null);
        type(bind, R.id.etInputNumberCode, server.state.lastSmsCode("13900000077"));
        bind.findViewById(R.id.btnBindPhoneCommit).performClick();
        finish(bind);
        assertEquals("13900000077", row(R.id.layoutPhone));
        assertEquals("13900000077", u.mobile);

        // The camera, another app, gets a URI that the app's provider serves; the crop opens on its file.
        info.findViewById(R.id.layoutAvatar).performClick();
        // Item 0 of the avatar chooser is the camera.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        // Idling the main looper runs the work posted by the item click, so the camera intent has
        // been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(info).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is served by the app's own content resolver, which reports it as JPEG.
        assertEquals("image/jpeg", info.getContentResolver().getType(photo));
        // A camera writes to EXTRA_OUTPUT and returns no data, so a null result intent is enough.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop screen gets a file path in an avatar directory, named after the URI's last path
        // segment.
        assertTrue(shadowOf(info).getNextStartedActivity().getStringExtra("path").endsWith("/avatar/" + photo.getLastPathSegment()));

        // A real 300 by 200 PNG is written so the album path has a file that can be decoded.
        File picture = new File(info.getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        info.findViewById(R.id.layoutAvatar).performClick();
        // Item 1 of the chooser is the album.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The album result starts the crop screen directly.
        Activity crop = openStarted();
        crop.findViewById(R.id.select).performClick();
        finish(crop);
        // The upload finishes asynchronously, so the test waits until the server header equals the
        // avatar stored on the device.
        waitFor(() -> u.header != null && u.header.equals(new AccountManager(info).readAccount().getAvatar()));
        // Only the first stored file is read, which assumes this test uploaded exactly one.
        byte[] jpeg = server.state.files.values().iterator().next();
        // The uploaded JPEG is 480 pixels wide while the source PNG was 300, so its size comes
        // from the crop and upload step, not from the source.
        assertEquals(480, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void emptyOrWrongInputIsRefused() throws Exception {
        signIn("13900000033");
        Activity nick = Robolectric.buildActivity(SetNickActivity.class).setup().get();
        // A nickname of only spaces is refused like an empty one.
        type(nick, R.id.nick_edit, "  ");
        nick.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        final Activity email = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        email.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        type(email, R.id.email_edit, "not-an-email");
        email.findViewById(R.id.toolbar_right_title).performClick();
        // This toast is awaited rather than read at once, unlike the empty-field toasts, so the
        // format rejection arrives asynchronously.
        waitFor(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing() || email.isFinishing());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.findViewById(R.id.btnPushNumberCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etInputPhoneNumber, "13900000044");
        bind.findViewById(R.id.btnBindPhoneCommit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The refused submit sent no code request for this number.
        assertFalse(server.state.lastSms.containsKey("13900000044"));
        type(bind, R.id.etInputNumberCode, "1");
        bind.findViewById(R.id.btnBindPhoneCommit).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the bind screen open and gives no user this mobile.
        assertTrue(!bind.isFinishing() && server.state.userByMobile("13900000044") == null);
    }
}
