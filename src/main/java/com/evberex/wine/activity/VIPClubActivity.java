/*
 * Shows the VIP club screen: five level icons with score labels, plus a panel of privilege rows
 * whose visibility depends on the selected level. onCreate binds the views and styles the two
 * count badges. It then highlights the user's rank, or level 1 when the rank is not positive, and
 * starts VipClubLoadTask on the thread pool. selectLevel repaints both the level strip and the
 * privilege rows. While inviteRecords is null it only changes colors; once records exist it also
 * fills in scores, row visibility and counts. A network refresh click starts the same load task
 * again.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.DisplayUtil;

import java.util.Map;
import java.util.TreeMap;

public class VIPClubActivity extends BaseActivity {


    /**
     * Maps privilege keys to positions 0 through 6, in the same order as privilegeIcons and the
     * children of the privileges layout.
     */
    static final Map<String, Integer> PRIVILEGE_INDEX = new TreeMap<String, Integer>();

    private View[] privilegeViews;
    /**
     * Index i of vipIcons, vipScores and vipLevels refers to the same level, so level vipLevels[i]
     * is drawn by vipIcons[i] and vipScores[i].
     */
    private ImageView[] vipIcons = new ImageView[5];
    private TextView[] vipScores = new TextView[5];
    private int[] vipLevels = new int[]{1, 2, 3, 4, 5};
    AccountInfo accountManager;
    /**
     * Holds the last level passed to selectLevel, and stays -1 until the first call in onCreate.
     */
    int selectedLevel = -1;

    static {
        PRIVILEGE_INDEX.put("share", 0);
        PRIVILEGE_INDEX.put("price", 1);
        PRIVILEGE_INDEX.put("birthday_coupon", 2);
        PRIVILEGE_INDEX.put("event", 3);
        PRIVILEGE_INDEX.put("consult", 4);
        PRIVILEGE_INDEX.put("salon", 5);
        PRIVILEGE_INDEX.put("more", 6);
    }

    /**
     * Holds one record per level, indexed by level minus one. selectLevel reads minScore,
     * privilegeMask and privilegeStatus from these records and skips that work while this field is
     * null.
     */
    VipRank[] inviteRecords;
    private int[] privilegeIcons = new int[]{R.drawable.privilege_share, R.drawable.privilege_price, R.drawable
            .privilege_birthday_coupon, R.drawable
            .privilege_event, R.drawable.privilege_consult, R.drawable.privilege_salon, R.drawable.privilege_more};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipclub);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarTitle.setText(getString(R.string
                .title_activity_vipclub));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        accountManager = new AccountManager(this).readAccount();
        vipIcons[0] = (ImageView) findViewById(R.id.vip1);
        vipIcons[1] = (ImageView) findViewById(R.id.vip2);
        vipIcons[2] = (ImageView) findViewById(R.id.vip3);
        vipIcons[3] = (ImageView) findViewById(R.id.vip4);
        vipIcons[4] = (ImageView) findViewById(R.id.vip5);
        vipScores[0] = (TextView) findViewById(R.id.vip1_score);
        vipScores[1] = (TextView) findViewById(R.id.vip2_score);
        vipScores[2] = (TextView) findViewById(R.id.vip3_score);
        vipScores[3] = (TextView) findViewById(R.id.vip4_score);
        vipScores[4] = (TextView) findViewById(R.id.vip5_score);
        View[] vipLayouts = new View[]{findViewById(R.id.vip1_layout), findViewById(R.id.vip2_layout),
                findViewById(R.id.vip3_layout), findViewById(R.id.vip4_layout), findViewById(R.id.vip5_layout),};
        for (int i = 0; i < vipLayouts.length; i++) {
            // The tag holds the one-based level, from 1 for the first layout to 5 for the last,
            // matching the values in vipLevels.
            vipLayouts[i].setTag(i + 1);
            vipLayouts[i].setOnClickListener(vipClickListener);
        }
        final ViewGroup privilegesLayout = (ViewGroup) findViewById(R.id.privileges_layout);
        // The row count comes from the layout, but the loop indexes privilegeIcons and both string
        // arrays with the same i. So the layout may hold at most seven rows, and each string array
        // needs at least as many entries as there are rows.
        this.privilegeViews = new View[privilegesLayout.getChildCount()];
        final String[] privilegeTitles = getResources().getStringArray(R.array.privilege_title);
        final String[] privilegeDescs = getResources().getStringArray(R.array.privilege_desc);
        for (int i = 0; i < privilegeViews.length; i++) {
            privilegeViews[i] = privilegesLayout.getChildAt(i);
            ((ImageView) privilegeViews[i].findViewById(R.id.icon)).setImageResource(privilegeIcons[i]);
            ((TextView) privilegeViews[i].findViewById(R.id.privilege_title)).setText(privilegeTitles[i]);
            ((TextView) privilegeViews[i].findViewById(R.id.privilege_desc)).setText(privilegeDescs[i]);
        }
        // Badge styling is applied once here, before selectLevel, which afterwards changes only
        // the badge text and left padding.
        setupPrivilegeCounts();
        // A rank of zero or below falls back to highlighting level 1.
        if (accountManager.getUserRank() > 0) {
            selectLevel(accountManager.getUserRank());
        } else {
            selectLevel(1);
        }
        VipClubLoadTask loadTask = new VipClubLoadTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * rank must be one of vipLevels. Once inviteRecords is set, rank - 1 also indexes that array,
     * so a rank outside 1 to 5 would fall outside it.
     */
    final void selectLevel(int rank) {
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 produces a grayscale filter, which dims every level except the
        // selected one.
        cm.setSaturation(0.f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        for (int i = 0; i < vipLevels.length; i++) {
            if (rank == vipLevels[i]) {
                // The matching level gets no filter and the accent text color, so exactly one icon
                // shows in full color when rank is in vipLevels.
                vipIcons[i].setColorFilter(null);
                vipScores[i].setTextColor(Color.parseColor("#c7965b"));
            } else {
                vipIcons[i].setColorFilter(colorFilter);
                vipScores[i].setTextColor(Color.parseColor("#414141"));
            }
            if (inviteRecords != null)
                vipScores[i].setText(String.valueOf(inviteRecords[i].minScore));
        }

        if (inviteRecords != null) {

            for (int i = 0; i < privilegeViews.length; i++) {
                // Bit i of the level's mask controls row i. For example, a mask of 5 (binary 101)
                // shows rows 0 and 2 and hides all the others.
                if ((inviteRecords[rank - 1].privilegeMask & 1 << i) != 0) {
                    privilegeViews[i].setVisibility(View.VISIBLE);
                } else privilegeViews[i].setVisibility(View.GONE);
            }
            if (inviteRecords[rank - 1] != null) {
                ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setText(inviteRecords[rank - 1]
                        .privilegeStatus[0] + "人");
                ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setText(inviteRecords[rank - 1]
                        .privilegeStatus[2] + "元");
                // An amount above 99 has three or more digits, so the badge's left padding shrinks
                // from 10 to 6 density-scaled units to make room.
                if (inviteRecords[rank - 1].privilegeStatus[2] > 99)
                    privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (6 * DisplayUtil.getDensity(this)),
                            0, 0, 0);

                else privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (10 * DisplayUtil.getDensity(this))
                        , 0, 0, 0);
            }
        }
        // Recorded only after the repaint has finished.
        selectedLevel = rank;
    }

    private View.OnClickListener vipClickListener = new TabSelectListener(this);

    /**
     * Only rows 0 and 2 get a visible count badge. Row 0 shows centered accent text on the invite
     * background. Row 2 shows left-aligned white text on the amount background, with a 10-unit
     * density-scaled left padding.
     */
    private void setupPrivilegeCounts() {
        ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setGravity(Gravity.CENTER);
        ((TextView) privilegeViews[0].findViewById(R.id.count_text)).setTextColor(Color.parseColor("#c7965b"));
        privilegeViews[0].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
        privilegeViews[0].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_invite_count_bg);
        ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setGravity(Gravity.LEFT);
        privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (10 * DisplayUtil.getDensity(this))
                , 0, 0, 0);
        ((TextView) privilegeViews[2].findViewById(R.id.count_text)).setTextColor(Color.WHITE);
        privilegeViews[2].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
        privilegeViews[2].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_birthday_amount_bg);
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        // content_layout is visible only on success and hidden otherwise.
        findViewById(R.id.content_layout).setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A tap on the refresh view starts a new load task; this override does not call the base
        // onClick.
        if (v.getId() == R.id.netRefresh) {
            VipClubLoadTask loadTask = new VipClubLoadTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
}
