/*
 * Runs checkout for one order. onCreate reads mode, money, orderID and id from the launching
 * intent, shows the price, wires the two channel rows and the pay button, and preselects the first
 * channel by simulating a tap. The channel and pay-button listeners are built with this activity
 * and can reach payMode and checkBoxes. startPay turns a JSON object into a signed request string
 * and runs it in AlipayPayRunnable on a new thread. Both success paths, onNewIntent with "succ"
 * and onPaySuccess, open PayResultActivity, finish, and broadcast "com.evberex.wine.pay_success".
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evberex.wine.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends WxPayActivity {

    private Toolbar toolbar;
    private TextView titleText;
    /**
     * Whole amount from the "money" extra, shown after a currency sign; it is 0 when the extra is
     * missing.
     */
    private int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // mode, orderID and id are not declared in this class, so they come from WxPayActivity;
        // id, not orderID, is what gets forwarded as "orderID" to PayResultActivity.
        mode=getIntent().getIntExtra("mode", 0);
        money=getIntent().getIntExtra("money", 0);
        orderID = getIntent().getStringExtra("orderID");
        id = getIntent().getStringExtra("id");
        initToolbar();

        ((TextView)findViewById(R.id.price_text)).setText("￥"+money);

        findViewById(R.id.pay_button).setOnClickListener(payClickListener);

        View wxLayout = findViewById(R.id.weixin_layout);
        // Each tag holds the channel index that matches checkBoxes: 0 for the weixin row with cb1,
        // 1 for the alipay row with cb2.
        wxLayout.setTag(0);
        checkBoxes[0] = (ImageView) wxLayout.findViewById(R.id.cb1);
        wxLayout.setOnClickListener(channelClickListener);
        View alipayLayout = findViewById(R.id.alipay_layout);
        alipayLayout.setTag(1);
        alipayLayout.setOnClickListener(channelClickListener);
        checkBoxes[1] = (ImageView) alipayLayout.findViewById(R.id.cb2);
        // Comes after both checkBoxes slots are filled and both listeners are set, so the default
        // selection goes through the same listener a user tap uses.
        findViewById(R.id.weixin_layout).performClick();
    }

    private void initToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        titleText = (TextView) findViewById(R.id.toolbar_center_title);
        setSupportActionBar(toolbar);
        titleText.setText(R.string.title_activity_pay);
        TextView leftTitle = (TextView) findViewById(R.id.toolbar_left_title);
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setText(R.string.cancel);
        // Set up front, so leaving by any route without a later setResult reports cancellation to
        // the caller.
        setResult(RESULT_CANCELED);
        leftTitle.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, because onNewIntent runs only
        // when this instance is reused rather than recreated.
        setIntent(intent);
        // A missing or false "succ" extra does nothing here, so no message is shown for that case.
        boolean succ = intent.getBooleanExtra("succ", false);
        if(succ){
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, PayResultActivity.class);
            i.putExtra("mode", mode);
            i.putExtra("orderID", id);
            i.putExtra("vipData", intent.getStringExtra("vipData"));
            startActivity(i);
            finish();
            sendBroadcast(new Intent("com.evberex.wine.pay_success"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by a confirmation dialog; the positive button goes to
        // CancelPayDialogListener and the negative one only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(this).setMessage("确定要放弃支付吗？").setPositiveButton(R.string.ok,
                new CancelPayDialogListener(this)).setNegativeButton(R.string.cancel, null).create().show();
    }

    boolean startPay(JSONObject o){
        String paySpec = null;
        try {
            // Builds paySpec followed by &sign="…"&sign_type="…" with both values in double
            // quotes; for paySpec a=1, sign S and sign_type T the result is
            // a=1&sign="S"&sign_type="T".
            paySpec = o.getString("paySpec") + "&sign=\"" + o.getString("sign")
                    + "\"&sign_type=\"" + o.getString("sign_type") +"\"";
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        AlipayPayRunnable runnable = new AlipayPayRunnable(this, paySpec);
        // The payment call runs on its own thread so the main thread is not blocked; true is
        // returned as soon as the thread starts, not when payment completes.
        Thread payThread = new Thread(runnable);
        payThread.start();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengEvent("102_PayActivity_PV", "支付页面PV");
    }

    /**
     * Starts at -1, meaning no channel has been selected yet.
     */
    int payMode = -1;

    /**
     * Indexed by the view tags 0 and 1 set in onCreate.
     */
    ImageView[] checkBoxes = new ImageView[2];

    View.OnClickListener channelClickListener = new PayMethodClickListener(this);

    View.OnClickListener payClickListener = new PayConfirmClickListener(this);

    final void loadOrder(){
        new PayQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Same steps as the succ branch of onNewIntent, but vipData arrives as a parameter instead of
     * an intent extra.
     */
    protected void onPaySuccess(String vipData){
        toast("支付成功");
        Intent i = new Intent(this, PayResultActivity.class);
        i.putExtra("mode", mode);
        i.putExtra("orderID", id);
        i.putExtra("vipData", vipData);
        startActivity(i);
        finish();
        sendBroadcast(new Intent("com.evberex.wine.pay_success"));
    }

    protected void onPayFailed(){
        toast("支付失败");
    }

    Handler handler = new PayResultHandler(this);

}
