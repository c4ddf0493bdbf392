/*
 * Confirms a completed payment. onCreate reads mode, orderID and vipData from the intent, starts
 * UpgradeActivity first when vipData is non-empty, then builds the toolbar and two action buttons.
 * openUpgrade parses vipData as JSON and takes the grade to show from current_grade when unfrozen
 * and from new_grade when levelled up; new_grade wins when both flags are set. Its try block
 * catches every exception, so malformed vipData only skips the upgrade screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

public class PayResultActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        mode=getIntent().getIntExtra("mode", 0);
        orderId = getIntent().getStringExtra("orderID");
        vipData = getIntent().getStringExtra("vipData");
        // Runs before initViews, so UpgradeActivity is started while this screen is still being
        // set up; null or empty vipData skips it.
        if(!StringUtils.isEmpty(vipData))openUpgrade();
        initViews();
    }

    private void openUpgrade(){
        try {
            JSONObject vip = new JSONObject(vipData);
            String levelName   = "";
            String levelPic = "";
            // optBoolean returns false for absent keys, so vipData without either flag still
            // launches UpgradeActivity, with empty strings and rank 1.
            boolean up = vip.optBoolean("is_level_up");
            boolean unfreeze = vip.optBoolean("is_unfreeze");
            // Both ranks start at 1, so the "rank" extra is at least 1.
            int rid = 1;
            int unId = 1;
            if(unfreeze){
                levelName = vip.getJSONObject("current_grade").getString("grade");
                levelPic = vip.getJSONObject("current_grade").getString("title");
                unId = vip.getJSONObject("current_grade").getInt("rank_id");
            }
            // Checked after unfreeze, so new_grade's grade and title overwrite current_grade's
            // when both flags are true.
            if(up){
                levelName =  vip.getJSONObject("new_grade").getString("grade");
                levelPic =  vip.getJSONObject("new_grade").getString("title");

                rid = vip.getJSONObject("new_grade").getInt("rank_id");
            }
            Intent i = new Intent(this, UpgradeActivity.class);
            i.putExtra("grade", levelName);
            i.putExtra("title", levelPic);
            i.putExtra("levelUp", up);
            i.putExtra("unfreeze", unfreeze);
            // Example: unfreeze with current rank_id 3 and level-up with new rank_id 5 sends 5;
            // unfreeze alone with rank_id 3 sends 3, because rid stays 1.
            i.putExtra("rank", Math.max(unId, rid));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView statusText;
    private TextView timeText;
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView orderText;

    private TextView leftButton;
    private TextView rightButton;
    /**
     * Set from the "orderID" extra, which PayActivity fills with its id field.
     */
    String orderId;
    private String vipData;

    /**
     * 0 means a regular purchase and any other value a pre-order; only the toolbar title differs
     * between the two branches.
     */
    private int mode;

    private void initViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        statusText = (TextView) findViewById(R.id.tVOrderStatus);
        timeText = (TextView) findViewById(R.id.tvOrderTime);
        leftTitle = (TextView) findViewById(R.id.toolbar_left_title);
        rightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        orderText = (TextView) findViewById(R.id.order_text);
        leftButton = (TextView) findViewById(R.id.button_left);
        rightButton = (TextView) findViewById(R.id.button_right);

        if(mode == 0){
            ((TextView) findViewById(R.id.toolbar_center_title)).setText("购买成功");
            statusText.setText("付款成功！");
            timeText.setText("等待发货");
            orderText.setText("云杉会尽快发货！");
        }else{
            ((TextView) findViewById(R.id.toolbar_center_title)).setText("预购成功");
            statusText.setText("付款成功！");
            timeText.setText("等待发货");
            orderText.setText("云杉会尽快发货！");
        }
        // The left title is hidden, so the right title labelled "完成" is the only toolbar action,
        // handled by ResultCloseClickListener.
        leftTitle.setVisibility(View.GONE);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("完成");
        rightTitle.setOnClickListener(new ResultCloseClickListener(this));
        // The left button is hollow with dark text and the right one is solid black with white
        // text, so the two actions look different.
        leftButton.setText(R.string.view_order);
        leftButton.setBackgroundResource(R.drawable.white_hollow_square_bg);
        leftButton.setTextColor(getResources().getColor(R.color.black_common));
        leftButton.setOnClickListener(new ResultOrderClickListener(this));
        rightButton.setText(R.string.shop_again);
        rightButton.setBackgroundColor(Color.BLACK);
        rightButton.setTextColor(Color.WHITE);
        rightButton.setOnClickListener(new ResultHomeClickListener(this));
    }

}
