package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.StringUtils;

/**
 * Account screen: avatar and nickname, member badge, order-count badges and the unread-message
 * dot. It redraws itself when it receives the login, logout, profile or message-dot broadcasts
 * registered in onCreate.
 */
public class AccountActivity extends BaseActivity {

    private RelativeLayout contactUsLayout;
    private RelativeLayout shareLayout;
    private SimpleDraweeView avatarView;
    private TextView nickView;
    private RelativeLayout inviteLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout settingLayout;
    RelativeLayout feedbackLayout;
    View sagaView;
    private TextView sagaPointView;
    ImageView sagaImage;
    int payCount;
    int shipCount;
    int receiveCount;
    private TextView payCountView;
    private TextView shipCountView;
    private TextView receiveCountView;
    AccountInfo currentUser;
    AccountManager userManager;
    private CacheManager messageDotHelper;
    //用户登录状态改变
    private AccountReceiver userChangeReceiver = new AccountReceiver(this);
    /**
     * The first index is the VIP status and the second is the user rank. Row 0 holds the frozen
     * icons and row 1 the active ones. Column 0 of both rows is the non-VIP icon, and columns 1 to
     * 5 map to ranks v1 to v5. Status must stay within 0..1 and rank within 0..5.
     */
    final static private int[][] vipIconsByLevel = new int[][]{
            {
                    R.drawable.non_vip,
                    R.drawable.freeze_vip_v1,
                    R.drawable.freeze_vip_v2,
                    R.drawable.freeze_vip_v3,
                    R.drawable.freeze_vip_v4,
                    R.drawable.freeze_vip_v5,
            },
            {
                    R.drawable.non_vip,
                    R.drawable.vip_v1,
                    R.drawable.vip_v2,
                    R.drawable.vip_v3,
                    R.drawable.vip_v4,
                    R.drawable.vip_v5,
            }
    };

    /**
     * The pay, ship and receive buttons all share this one listener, which is handed the clicked
     * view.
     */
    View.OnClickListener orderClickListener = new OrderCategoryClickListener(this);

    View.OnClickListener shareClickListener = new AccountClickListener(this);
    View.OnClickListener messageClickListener = new AccountMessageClickListener(this);
    View.OnClickListener couponClickListener = new AccountCouponClickListener(this);
    View.OnClickListener collectionClickListener = new AccountCollectClickListener(this);
    View.OnClickListener inviteClickListener = new AccountInviteClickListener(this);
    View.OnClickListener avatarClickListener = new AvatarClickListener(this);
    private View.OnClickListener sagaClickListener = new AccountExpertClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must exist before refreshUserInfo() runs below, because that method reads the account
        // through it.
        userManager = new AccountManager(this);
        sagaImage = (ImageView) findViewById(R.id.saga_image);
        sagaPointView = (TextView) findViewById(R.id.saga_point);
        payCountView = (TextView) findViewById(R.id.pay_count);
        receiveCountView = (TextView) findViewById(R.id.receive_count);
        shipCountView = (TextView) findViewById(R.id.ship_count);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_account));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new AccountCloseClickListener(this));
        // Must come before refreshUserInfo(). It assigns avatarView and nickView, which
        // refreshUserInfo() writes to.
        initMenuItems();
        // Also sets currentUser. onResume() and refreshMessageDot() read it without a null check,
        // so it has to be set here first.
        refreshUserInfo();
        // Registered once here and unregistered in onDestroy, so the page keeps updating while it
        // sits in the background.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evberex.wine.user_logout");
        filter.addAction("com.evberex.wine.user_logined");
        filter.addAction("com.evberex.wine.profile_changed");
        filter.addAction("com.evberex.wine.update_message_dot");
        registerReceiver(userChangeReceiver, filter);

        findViewById(R.id.pay).setOnClickListener(orderClickListener);
        findViewById(R.id.ship).setOnClickListener(orderClickListener);
        findViewById(R.id.receive).setOnClickListener(orderClickListener);
        findViewById(R.id.saga_layout).setOnClickListener(sagaClickListener);

        com.umeng.fb.FeedbackAgent agent = new com.umeng.fb.FeedbackAgent(this);
        agent.getDefaultConversation().sync(new FeedbackUnreadListener(this));
    }

    /**
     * Each badge is hidden at exactly 0, shows the number below 100, and is capped at "99+" from
     * 100 up. For example, 7 shows "7", 99 shows "99" and 150 shows "99+".
     */
    final void refreshCounts() {
        if (payCount == 0) {
            payCountView.setVisibility(View.GONE);
        } else {
            payCountView.setVisibility(View.VISIBLE);
            if (payCount < 100) {
                payCountView.setText(String.valueOf(payCount));
            } else {
                payCountView.setText("99+");
            }
        }
        if (receiveCount == 0) {
            receiveCountView.setVisibility(View.GONE);
        } else {
            receiveCountView.setVisibility(View.VISIBLE);
            if (receiveCount < 100) {
                receiveCountView.setText(String.valueOf(receiveCount));
            } else {
                receiveCountView.setText("99+");
            }
        }
        if (shipCount == 0) {
            shipCountView.setVisibility(View.GONE);
        } else {
            shipCountView.setVisibility(View.VISIBLE);
            if (shipCount < 100) {
                shipCountView.setText(String.valueOf(shipCount));
            } else {
                shipCountView.setText("99+");
            }
        }
    }

    /**
     * Every menu row reuses a layout with a child R.id.label. The label is looked up inside each
     * row so the rows' shared ids don't clash.
     */
    private void initMenuItems() {
        collectionLayout = (RelativeLayout) findViewById(R.id.layout_user_collection);
        collectionLayout.setOnClickListener(collectionClickListener);
        ((TextView) collectionLayout.findViewById(R.id.label)).setText(R.string.label_account_collect);
        messageLayout = (RelativeLayout) findViewById(R.id.layout_user_message);
        messageLayout.setOnClickListener(messageClickListener);
        ((TextView) messageLayout.findViewById(R.id.label)).setText(R.string.label_account_message);
        couponLayout = (RelativeLayout) findViewById(R.id.layout_user_coupon);
        couponLayout.setOnClickListener(couponClickListener);
        ((TextView) couponLayout.findViewById(R.id.label)).setText(R.string.label_account_coupon);
        inviteLayout = (RelativeLayout) findViewById(R.id.layout_user_invite);
        inviteLayout.setOnClickListener(inviteClickListener);
        ((TextView) inviteLayout.findViewById(R.id.label)).setText(R.string.label_account_invite);
        avatarView = (SimpleDraweeView) findViewById(R.id.sdv_account_icon);
        ((View) avatarView.getParent()).setOnClickListener(avatarClickListener);
        nickView = (TextView) findViewById(R.id.nick_text);
        settingLayout = (RelativeLayout) findViewById(R.id.layout_user_setting);
        ((TextView) settingLayout.findViewById(R.id.label)).setText(R.string.label_account_setting);
        settingLayout.setOnClickListener(new OpenSettingsClickListener(this));
        feedbackLayout = (RelativeLayout) findViewById(R.id.layout_user_feedback);
        ((TextView) feedbackLayout.findViewById(R.id.label)).setText(R.string.label_account_help);
        feedbackLayout.setOnClickListener(new AccountFeedbackClickListener(this));
        contactUsLayout = (RelativeLayout) findViewById(R.id.layout_user_contactus);
        ((TextView) contactUsLayout.findViewById(R.id.label)).setText(R.string.label_account_contactus);
        contactUsLayout.setOnClickListener(new ContactUsClickListener(this));
        shareLayout = (RelativeLayout) findViewById(R.id.layout_user_share);
        ((TextView) shareLayout.findViewById(R.id.label)).setText(R.string.label_account_share);
        shareLayout.setOnClickListener(shareClickListener);
        findViewById(R.id.view_all_order).setOnClickListener(new MyOrderClickListener(this));
        sagaView = findViewById(R.id.saga);
        sagaView.getViewTreeObserver().addOnGlobalLayoutListener(new AccountLayoutListener(this));
    }

    //刷新用户头像 昵称
    final void refreshUserInfo() {
        // Read again on every refresh, so login and profile broadcasts take effect without
        // recreating the activity.
        currentUser = userManager.readAccount();
        if (currentUser.isLoggedIn()) {
            nickView.setText(currentUser.getNickname());
            if (StringUtils.isEmpty(currentUser.getAvatar())) {
                avatarView.setImageResource(R.drawable.default_avatar);
            } else {
                avatarView.setImageURI(Uri.parse(currentUser.getAvatar()));
            }
        } else {
            nickView.setText(R.string.label_login_now);
            avatarView.setImageResource(R.drawable.default_avatar);
        }
        // Logged-out users see no badge section at all.
        if (!currentUser.isLoggedIn()) {
            findViewById(R.id.saga_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.saga_layout).setVisibility(View.VISIBLE);
            // Expert takes priority over VIP. An expert who is also a VIP gets the expert icon and
            // the 积分 label.
            if (currentUser.isExpert()) {
                sagaImage.setImageResource(R.drawable.saga);
                sagaPointView.setText("积分 " + currentUser.getRankPoints());
            } else if (currentUser.isVip()) {
                sagaImage.setImageResource(getVipIcon(currentUser.getVipStatus(), currentUser.getUserRank()));
                sagaPointView.setText("成长值 " + currentUser.getRankPoints());
            } else {
                sagaImage.setImageResource(R.drawable.non_vip);
                sagaPointView.setText("无成长值");
            }
        }
    }

    /**
     * Both indexes go straight into vipIconsByLevel, so they must lie within its bounds: status
     * 0..1, rank 0..5.
     */
    private int getVipIcon(int vipStatus, int userRank) {
        return vipIconsByLevel[vipStatus][userRank];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        //清除缓存
            case R.id.layout_user_clear_cache:
                onUmengEvent("102_Account_Clear_Cache", "账户页清除缓存");
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
                snack(getString(R.string.clear_cache));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 re-fetches user info only on RESULT_OK. A cancelled result leaves the
        // shown data unchanged.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                new UserInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only when the activity is really leaving and applies the exit slide animation.
        if (isFinishing()) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(userChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengEvent("110_AccountActivity_PV", "我的账户页PV");

        // Depends on currentUser, which onCreate has already set.
        refreshMessageDot();
        //显示订单数量
        if (currentUser.isLoggedIn()) {
            //刷新用户信息
            new UserInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Runs in parallel with the user-info task on the thread pool, so the two may finish
            // in either order.
            new OrderCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // For a logged-out user all counts are reset to 0, which hides every badge.
            shipCount = 0;
            receiveCount = 0;
            payCount = 0;
            refreshCounts();
        }
    }

    /**
     * The logged-out path and the no-unread path both use INVISIBLE rather than GONE, so the dot
     * keeps its space in the row layout.
     */
    final void refreshMessageDot() {
        //显示消息未读小点
        if (currentUser.isLoggedIn()) {
            messageDotHelper = CacheManager.getInstance(this);
            if (messageDotHelper.hasUnreadMessage()) {
                findViewById(R.id.layout_user_message).findViewById(R.id.small_message).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_user_message).findViewById(R.id.small_message).setVisibility(View.INVISIBLE);
            }
        } else {
            findViewById(R.id.layout_user_message).findViewById(R.id.small_message).setVisibility(View.INVISIBLE);
        }
    }

}
