/*
 * Base activity for the app's screens. It creates one loading dialog per activity on first use and
 * reuses it, reports lifecycle events to the push and analytics SDKs, and wires up an optional
 * no-network banner. onResume looks up the banner views by id on every resume, so isShowSuccess
 * has no effect before the first resume or on layouts that lack those views. The dialog is
 * dismissed in onDestroy, and in onPause when the activity is finishing, so it never outlives its
 * window. Touches from a second finger are dropped in dispatchTouchEvent.
 */
package com.evberex.wine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evberex.wine.util.DisplayUtil;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected LoadingDialog mDialog;
    protected LinearLayout layoutNoNet;
    protected TextView netRefresh;

    public void showProgressDialog(String message) {
        if (mDialog == null) {
            // The dialog is built only once, and later calls just change the message and show it
            // again.
            mDialog = new LoadingDialog(this, R.style.CommProgressDialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setIndeterminate(true);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            // Makes the dialog window a square whose side is one third of the screen width, for
            // example 360 by 360 px on a 1080 px wide screen.
            layoutParams.height = layoutParams.width = DisplayUtil.getScreenWidth(this) / 3;
        }
        mDialog.setMessage(message);
        mDialog.show();
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // When another activity is simply covering this one, the dialog stays up and only a
        // finishing activity dismisses it here.
        if (isFinishing()) {
            dismissProgressDialog();
        }
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGPushManager.onActivityStarted(this);
        MobclickAgent.onResume(this);
        layoutNoNet = (LinearLayout) findViewById(R.id.layoutNoNet);
        netRefresh = (TextView) findViewById(R.id.netRefresh);
        if (layoutNoNet != null) {
            Log.d("BaseActivity", "无网提示不为空");
            // This assumes that any layout containing layoutNoNet also contains netRefresh. The
            // onClick here is empty, so a retry action needs an override of onClick.
            netRefresh.setOnClickListener(this);
        }
    }

    /**
     * Passing true hides both the banner and the refresh button, and passing false shows both.
     */
    protected void isShowSuccess(boolean isSuccess) {
        if (layoutNoNet != null)
            layoutNoNet.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        if (netRefresh != null)
            netRefresh.setVisibility(!isSuccess ? View.VISIBLE : View.GONE);
    }

    public void snack(int resId) {
        Snackbar.make(getWindow().getDecorView(), resId, Snackbar.LENGTH_SHORT).show();
    }

    public void snack(String text) {
        Snackbar.make(getWindow().getDecorView(), text, Snackbar.LENGTH_SHORT).show();
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used so the keyboard is hidden no matter which view has focus.
        // The flag 0 requests no special hide behaviour.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void onUmengEvent(String item, String label) {
        MobclickAgent.onEvent(this, item, label);
    }

    /**
     * 拦截多点触控事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MASK strips the pointer index bits, so the down event of any extra finger
        // matches. Returning true consumes it, so views never get multi-touch input.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

}
