/*
 * Login screen offering WeChat, QQ, or phone-number-plus-verification-code sign-in. onCreate
 * creates the WeChat and QQ SDK handles before initViews wires the inputs and buttons to listener
 * objects. Those listeners each receive this activity and use its package-visible fields and
 * methods, such as the input fields, setPushButtonEnabled and loginWithPhoneCode. A WeChat sign-in
 * comes back through onNewIntent with a code, while QQ results come back through onActivityResult.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.DeviceInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.Timer;

public class LoginActivity extends BaseActivity {

    private View ivWechatLogin;
    private View ivQqLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        helper = new DeviceInfo(this);
        // Marks the result as cancelled up front, so a caller that started this screen for a
        // result sees cancellation if it is closed before anything sets another result.
        setResult(RESULT_CANCELED);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The WeChat handle is created and registered under the same app id; wxApi and tencentApi
        // are ready before any login button can be tapped, because initViews runs after this.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        TextView title = (TextView) findViewById(R.id.toolbar_center_title);
        title.setText(getString(R.string.title_activity_login));

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        // The listener objects get the activity instance so they can reach its fields and finish
        // it.
        toolbar.setNavigationOnClickListener(new LoginFinishClickListener(this));
        initViews();
        initData();

    }

    private void initViews() {
        ivWechatLogin = findViewById(R.id.iv_wechat_login);
        ivWechatLogin.setOnClickListener(wechatLoginListener);
        ivQqLogin = findViewById(R.id.iv_qq_login);
        ivQqLogin.setOnClickListener(qqLoginListener);
        btnPushNumberCode = (TextView) findViewById(R.id.btnPushNumberCode);
        btnPushNumberCode.setOnClickListener(pushCodeListener);
        btnRegister = (TextView) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(registerListener);
        findViewById(R.id.tvCheckAgreement).setOnClickListener(new AgreementClickListener(this));
        etInputNumber = (EditText) findViewById(R.id.etInputNumber);
        etInputNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The number field's Next action and the code field's Go action get separate listeners, so
        // the keyboard can move on from the phone number and submit from the code.
        etInputNumber.setOnEditorActionListener(new LoginFocusEditorListener(this));

        etInputNumberCode = (EditText) findViewById(R.id.etInputNumberCode);
        etInputNumberCode.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInputNumberCode.setOnEditorActionListener(new LoginSubmitEditorListener(this));
        etInputNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));

        etInputNumberCode.addTextChangedListener(new CodeTextWatcher(this));

    }

    /**
     * Toggles the send-code button's enabled state and its look together, so a disabled button
     * also appears greyed out.
     */
    final void setPushButtonEnabled(boolean flag){
        btnPushNumberCode.setEnabled(flag);
        if(flag){
            btnPushNumberCode.setBackgroundResource(R.drawable.send_message_bg);
            btnPushNumberCode.setTextColor(getResources().getColor(R.color.login_send_color));
        }else{
            btnPushNumberCode.setBackgroundResource(R.drawable.send_message_bg_disabled);
            btnPushNumberCode.setTextColor(Color.parseColor("#646465"));
        }
    }

    /**
     * Only the text colour changes here; the background stays the same in both states.
     */
    final void setRegisterButtonEnabled(boolean flag){
        btnRegister.setEnabled(flag);
        if(flag){
            btnRegister.setTextColor(getResources().getColor(R.color.black_common));
        }else{
            btnRegister.setTextColor(Color.parseColor("#937047"));
        }
    }

    /**
     * Field initializers run when the activity is constructed, so these listeners exist before
     * initViews attaches them.
     */
    View.OnClickListener qqLoginListener = new QqLoginClickListener(this);
    View.OnClickListener wechatLoginListener = new WxLoginClickListener(this);


    private void initData() {


    }

    /**
     * Starts a background login task with the entered phone number and verification code.
     */
    final void loginWithPhoneCode(String phone,String code) {
        new QqLoginTask(this,phone,code).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ SDK gets the result first so it can deliver its own login callback; this relies
        // on tencentApi being created in onCreate.
        tencentApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newest one rather than
        // the one that first launched the screen.
        setIntent(intent);
        boolean isFromWx = intent.getBooleanExtra("isFromWx", false);
        // Only intents flagged with isFromWx are treated as a WeChat reply; any other new intent
        // is ignored.
        if (isFromWx) {
            wxCode = intent.getStringExtra("code");
            Log.d("LoginActivity", "code=" + wxCode);
            loginWithWechatCode();

        }

    }

    String phoneNumber;
    String phoneNumberCode;
    private void loginWithWechatCode() {
        // The task is handed only the activity; wxCode has already been stored by onNewIntent
        // before this runs.
        new WxLoginTask(this).execute();
    }

    EditText etInputNumber;
    EditText etInputNumberCode;
    TextView btnPushNumberCode;
    TextView btnRegister;
    private View.OnClickListener pushCodeListener = new LoginSendCodeClickListener(this);

    DeviceInfo helper;


    IWXAPI wxApi;
    Tencent tencentApi;
    String wxCode;

    View.OnClickListener registerListener = new LoginSubmitClickListener(this);

    Timer countdownTimer;
    int pushCountdown = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page-view event on every resume, not just on first creation, so returning to
        // the screen counts again.
        onUmengEvent("102_LoginActivity_PV", "登录页面PV");
    }
}
