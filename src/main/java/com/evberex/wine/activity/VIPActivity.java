/*
 * Shows the signed-in account's VIP page: avatar, links to help, shopping and the rank list, and a
 * fixed set of privilege rows. onCreate fills each row's icon, title and description from parallel
 * arrays by row index. initPrivilegeViews then styles rows 0 and 2, and VipInfoTask starts; the
 * refresh button runs it again. updatePrivileges and getLevelIcon turn numeric values into row
 * visibility, count labels and level badges; this class never calls them itself.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

public class VIPActivity extends BaseActivity {

    /**
     * Indexed [status][level]: row 0 holds the freeze_ badges and row 1 the normal ones, and
     * column 0 of both is non_vip.
     */
    private static final int[][] levelIcons = {
            {R.drawable.non_vip, R.drawable.freeze_vip_v1, R.drawable.freeze_vip_v2, R.drawable.freeze_vip_v3, R.drawable.freeze_vip_v4, R.drawable.freeze_vip_v5},
            {R.drawable.non_vip, R.drawable.vip_v1, R.drawable.vip_v2, R.drawable.vip_v3, R.drawable.vip_v4, R.drawable.vip_v5}};

    /**
     * Maps a privilege key to its row index, in the same order as privilegeIcons. It is static and
     * shared by all instances, filled once by the static block.
     */
    final static Map<String, Integer> privilegeIndexMap = new TreeMap<>();

    private View[] privilegeViews;
    /**
     * Row i uses privilegeIcons[i], so privileges_layout must have no more than 7 children.
     */
    private int[] privilegeIcons = {
            R.drawable.privilege_share,
            R.drawable.privilege_price,
            R.drawable.privilege_birthday_coupon,
            R.drawable.privilege_event,
            R.drawable.privilege_consult,
            R.drawable.privilege_salon,
            R.drawable.privilege_more
    };
    String shareUrl;

    static {
        privilegeIndexMap.put("share", 0);
        privilegeIndexMap.put("price", 1);
        privilegeIndexMap.put("birthday_coupon", 2);
        privilegeIndexMap.put("event", 3);
        privilegeIndexMap.put("consult", 4);
        privilegeIndexMap.put("salon", 5);
        privilegeIndexMap.put("more", 6);
    }

    boolean loaded = false;
    /**
     * Built when the instance is created and used as the click listener of the invite button on
     * row 0.
     */
    View.OnClickListener inviteClickListener = new ShareClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        AccountManager accountManager = new AccountManager(this);
        AccountInfo account = accountManager.readAccount();
        findViewById(R.id.help).setOnClickListener(new OpenMemberDescClickListener(this));
        SimpleDraweeView userLogo = (SimpleDraweeView) findViewById(R.id.user_logo);
        // An empty avatar string falls back to default_avatar instead of loading a URI.
        if (StringUtils.isEmpty(account.getAvatar())) {
            userLogo.setImageResource(R.drawable.default_avatar);
        } else {
            userLogo.setImageURI(Uri.parse(account.getAvatar()));
        }
        findViewById(R.id.go_shopping).setOnClickListener(new GoHomeClickListener(this));

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle("");
        TextView toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarCenterTitle.setText(getString(R.string.title_activity_vip));
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.drawable.ic_back_n);

        toolBar.setNavigationOnClickListener(new VipBackClickListener(this));
        ((TextView) findViewById(R.id.toolbar_right_title)).setText(R.string.all_vip_rank);
        findViewById(R.id.toolbar_right_title).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_right_title).setOnClickListener(new OpenVipClubClickListener(this));

        ViewGroup privilegesLayout = (ViewGroup) findViewById(R.id.privileges_layout);
        // The row count comes from the layout, and titles, descs and privilegeIcons are read with
        // the same index, so each must have at least that many entries.
        privilegeViews = new View[privilegesLayout.getChildCount()];
        String[] titles = getResources().getStringArray(R.array.privilege_title);
        String[] descs = getResources().getStringArray(R.array.privilege_desc);
        for (int i = 0; i < privilegeViews.length; i++) {
            privilegeViews[i] = privilegesLayout.getChildAt(i);
            ImageView icon = (ImageView) privilegeViews[i].findViewById(R.id.icon);
            icon.setImageResource(privilegeIcons[i]);
            TextView title = (TextView) privilegeViews[i].findViewById(R.id.privilege_title);
            title.setText(titles[i]);
            TextView desc = (TextView) privilegeViews[i].findViewById(R.id.privilege_desc);
            desc.setText(descs[i]);
            TextView descTextView = ((TextView) privilegeViews[i].findViewById(R.id.privilege_desc));
            // The description is put in the selected state, which a TextView needs for marquee
            // scrolling when the layout enables it.
            descTextView.setSelected(true);
        }
        initPrivilegeViews();
        // The task starts only after every row is styled, so updates land on views that are
        // already set up.
        new VipInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initPrivilegeViews() {
        // Assumes at least three rows, since rows 0 and 2 are used directly.
        privilegeViews[0].findViewById(R.id.button).setVisibility(View.VISIBLE);
        ((TextView) (privilegeViews[0].findViewById(R.id.button))).setText("邀请好友");
        privilegeViews[0].findViewById(R.id.button).setOnClickListener(inviteClickListener);

        ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setGravity(Gravity.CENTER);
        ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setTextColor(Color.parseColor("#c7965b"));
        privilegeViews[0].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
        privilegeViews[0].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_invite_count_bg);

        ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setGravity(Gravity.LEFT);
        // The 10 dp padding becomes pixels through the screen density: at density 2.0 it is 20 px.
        privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (10 * DisplayUtil.getDensity(this)), 0, 0, 0);
        ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setTextColor(Color.WHITE);
        privilegeViews[2].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
        privilegeViews[2].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_birthday_amount_bg);
    }


    @Override
    protected void isShowSuccess(boolean show) {
        super.isShowSuccess(show);
        findViewById(R.id.content_layout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the refresh view is handled; super.onClick is not called, so other ids do nothing
        // here.
        if (v.getId() == R.id.netRefresh) {
            new VipInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    void updatePrivileges(int vipPrivileges, final int[] vipBenefits) {
        // each bit of the mask shows or hides one privilege row
        for (int i = 0; i < privilegeViews.length; i++) {
            // Bit i controls row i: a mask of 5 (binary 101) shows rows 0 and 2 and hides all the
            // others.
            if (((1 << i) & vipPrivileges) != 0) {
                privilegeViews[i].setVisibility(View.VISIBLE);
            } else {
                privilegeViews[i].setVisibility(View.GONE);
            }
        }
        ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setText(vipBenefits[0] + "人");
        ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setText(vipBenefits[2] + "元");

        // vipBenefits must have at least three entries. Amounts of 100 or more get 6 dp of left
        // padding instead of 10 dp; at density 3.0 that is 18 px instead of 30 px.
        if (vipBenefits[2] > 99) {
            privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (6 * DisplayUtil.getDensity(this)), 0, 0, 0);
        } else {
            privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (10 * DisplayUtil.getDensity(this)), 0, 0, 0);
        }
    }

    int getLevelIcon(int status, int level) {
        // Example: getLevelIcon(1, 3) returns vip_v3. A status outside 0-1 or a level outside 0-5
        // throws ArrayIndexOutOfBoundsException.
        return levelIcons[status][level];
    }
}
