/*
 * onCreate wires each row to a listener and then draws the stored account through refreshUserInfo.
 * An avatar comes from the camera (request 2) or the album (3), passes the crop screen (4), and
 * its cropped path goes to HeaderUploadTask. Results from the setter screens (99, 9, 9999) are
 * written into user, saved and redrawn by saveUser. A QQ result first passes the Tencent SDK, and
 * the listeners and tasks reach the shared state through package fields.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.FileUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.crop.CropActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Profile screen: avatar, nickname, email, birthday, phone, QQ and WeChat binding, address page and
 * logout. Each row hands its tap to its listener; the setter screens, the camera or album, the crop
 * screen and the QQ login report back through onActivityResult, a WeChat bind through onNewIntent.
 */
public class UserInfoActivity extends BaseActivity {

    AccountManager userManager;
    /**
     * The account last read by refreshUserInfo. Setter results are written into it before saveUser
     * stores it.
     */
    AccountInfo user;
    Tencent tencent;
    IWXAPI wxApi;
    /**
     * The WeChat authorization code that WeixinBindTask sends.
     */
    String authCode;
    /**
     * Where the camera writes the new avatar (request code 2).
     */
    String avatarPath;
    boolean avatarChanged;
    /**
     * The picked birthday, sent and stored in birthdayFormat.
     */
    Calendar birthdayCalendar;
    /**
     * Pattern of the stored birthday, e.g. 1985-03-03, which birthdayLabel parses.
     */
    SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd");

    private SimpleDraweeView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText("个人资料");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new UserInfoBackClickListener(this));

        userManager = new AccountManager(this);
        // The same id both creates and registers the WeChat API, and both the QQ and WeChat
        // clients are ready before any row can be tapped.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        avatarView = (SimpleDraweeView) findViewById(R.id.sdvUserAvatar);
        findViewById(R.id.layoutAvatar).setOnClickListener(new UserInfoAvatarClickListener(this));
        findViewById(R.id.layoutNick).setOnClickListener(new NickClickListener(this));
        findViewById(R.id.layoutEmail).setOnClickListener(new EmailClickListener(this));
        findViewById(R.id.layoutBirthday).setOnClickListener(new BirthdayClickListener(this));
        findViewById(R.id.layoutPhone).setOnClickListener(new PhoneClickListener(this));
        findViewById(R.id.layoutQq).setOnClickListener(new QQClickListener(this));
        findViewById(R.id.layoutWechat).setOnClickListener(new WeChatClickListener(this));
        findViewById(R.id.layoutAddress).setOnClickListener(new AddressClickListener(this));
        findViewById(R.id.tvLogout).setOnClickListener(new LogoutClickListener(this));
        // Runs last, after avatarView is found, because refreshUserInfo draws into it.
        refreshUserInfo();
    }

    /**
     * Reads the stored account again and shows it.
     */
    final void refreshUserInfo() {
        // Read again on every call, so values that other screens or tasks have saved show up.
        user = userManager.readAccount();
        // An empty avatar URL falls back to the bundled default image.
        if (StringUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageResource(R.drawable.default_avatar);
        } else {
            avatarView.setImageURI(Uri.parse(user.getAvatar()));
        }
        showContent(R.id.layoutNick, user.getNickname());
        showContent(R.id.layoutEmail, user.getEmail());
        showContent(R.id.layoutBirthday, birthdayLabel(user.getBirthday()));
        showContent(R.id.layoutPhone, user.getMobile());
        showContent(R.id.layoutQq, user.getQqNick());
        showContent(R.id.layoutWechat, user.getNickWechat());
    }

    /**
     * The stored birthday (birthdayFormat) in the label format BirthdayUploadTask shows, such as
     * 1985年03月03日.
     */
    private String birthdayLabel(String birthday) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").format(birthdayFormat.parse(birthday));
        } catch (Exception e) {
            // A birthday that does not parse, including null or an empty value, is shown as stored
            // instead of failing.
            return birthday;
        }
    }

    /**
     * The lookup is scoped to the row, so every row layout can use the same content id.
     */
    private void showContent(int rowId, String text) {
        ((TextView) findViewById(rowId).findViewById(R.id.content)).setText(text);
    }

    /**
     * Takes the open id and token of a QQ login and binds them off the UI thread on the pool
     * executor.
     */
    final void bindQq(String openId, String token) {
        new QQBindTask(this, openId, token).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * WXEntryHandler brings this screen back with the code of a WeChat bind request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one that created the
        // screen.
        setIntent(intent);
        // New intents without isFromWx are ignored. authCode is set before the task starts because
        // WeixinBindTask reads it.
        if (intent.getBooleanExtra("isFromWx", false)) {
            authCode = intent.getStringExtra("code");
            new WeixinBindTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the Tencent SDK first and ahead of the RESULT_OK check, so QQ login callbacks
        // arrive even for results this screen then ignores.
        tencent.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes are 2 camera, 3 album, 4 crop, 99 nickname, 9 email and 9999 phone. Any
        // other code does nothing.
        switch (requestCode) {
            case 2:
                // The photo is read from avatarPath rather than from data.
                startCrop(avatarPath);
                break;
            case 3:
                // The album returns a content URI, which FileUtils turns into a file path for the
                // crop screen.
                startCrop(FileUtils.getPath(this, data.getData()));
                break;
            case 4:
                // The crop screen returns the cropped file path in its path extra, and that file
                // is uploaded.
                new HeaderUploadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data.getStringExtra("path"));
                break;
            case 99:
                user.setNickname(data.getStringExtra("nick"));
                saveUser();
                break;
            case 9:
                user.setEmail(data.getStringExtra("email"));
                saveUser();
                break;
            case 9999:
                user.setMobile(data.getStringExtra("mobile"));
                saveUser();
                break;
        }
    }

    private void startCrop(String path) {
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 4);
    }

    private void saveUser() {
        // Saving must come before the refresh, because refreshUserInfo re-reads the stored account
        // and replaces user, which would drop an unsaved change.
        user.saveToPreferences(this);
        refreshUserInfo();
    }

    /**
     * A new avatar is reported to the caller as RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (avatarChanged) {
            // Set before super.onBackPressed finishes the screen, so the caller receives it.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
