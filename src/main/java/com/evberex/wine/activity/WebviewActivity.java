/*
 * Hosts a web page in a CustomWebView, with a toolbar, a progress bar, pull-to-refresh and named
 * bridge handlers. initView creates WebPageClient and registers every bridge name before loading
 * the intent's URL, so the page can call them from its first load. A broadcast receiver for the
 * logout, login and close actions is registered in onCreate and unregistered in onDestroy. The
 * login callback, cart flag, gid, collection flag and share data are saved in onSaveInstanceState
 * and restored at the top of onCreate. onResume acts on a pending login callback or cart refresh.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.CustomWebView;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebviewActivity extends WxPayActivity {

    /**
     * The bar is visible only while loading is in progress. For example, 45 out of 100 shows it,
     * while 0 or the maximum of 100 hides it. The progress value is set in every case.
     */
    public void updateProgress(int newProgress) {
        if (newProgress != progressBar.getMax() && newProgress != 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        progressBar.setProgress(newProgress);
    }

    private static final String TAG = "WebJS";
    /**
     * Request codes: onActivityResult acts on the two expert codes and REQUEST_USER_INFO.
     */
    private static final int REQUEST_EXPERT_COMMENT = 9999;
    private static final int REQUEST_EXPERT_SHARE = 999;
    private static final int REQUEST_LOGIN = 9;
    private static final int REQUEST_USER_INFO = 90;
    private static final int UPDATE_CART_LOGIN = 99;

    private WebviewBroadcastReceiver receiver = new WebviewBroadcastReceiver(this);

    private ProgressBar progressBar;
    private View closeButton;
    LinearLayout fail_layout;
    CustomWebView webView;
    XRefreshView swiper;
    TextView toolbar_center_title;
    Toolbar toolbar;
    boolean isShowFailed = false;
    /**
     * Target to open after the user logs in; onResume consumes it once and then clears it.
     */
    String loginCallBack;
    String gid;
    boolean isCollected;

    MenuItem.OnMenuItemClickListener onUserInfo = new UserInfoMenuListener(this);
    JSONObject shareData;
    MenuItem.OnMenuItemClickListener onShare = new WebviewShareMenuListener(this);
    MenuItem.OnMenuItemClickListener onCollect = new WebviewCollectMenuListener(this);
    /**
     * Set when the cart should be checked again after login; onResume clears it before starting
     * the check.
     */
    boolean refreshCart = false;
    AccountManager accountManager;
    /**
     * Reward dialog. showIntegralDialog creates it lazily and reuses it, and onPause releases it
     * when the activity is finishing.
     */
    Dialog dialog;
    private WebPageClient client;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these same keys back.
        outState.putString("loginCallBack", loginCallBack);
        outState.putBoolean("refreshCart", refreshCart);
        outState.putString("gid", gid);
        outState.putBoolean("isCollected", isCollected);
        if (shareData != null) {
            // The JSON is stored as its string form and parsed again in onCreate on restore.
            outState.putString("shareData", shareData.toString());
        }
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        if (savedInstanceState != null) {
            loginCallBack = savedInstanceState.getString("loginCallBack");
            refreshCart = savedInstanceState.getBoolean("refreshCart");
            this.gid = savedInstanceState.getString("gid");
            this.isCollected = savedInstanceState.getBoolean("isCollected");
            String shareStr = savedInstanceState.getString("shareData");
            if (!StringUtils.isEmpty(shareStr)) {
                try {
                    // A parse failure is only printed, and shareData keeps its previous value.
                    shareData = new JSONObject(shareStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        accountManager = new AccountManager(this);
        initView();
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evberex.wine.user_logout");
        intentFilter.addAction("com.evberex.wine.user_logined");
        intentFilter.addAction("com.evberex.wine.close_webview");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, intentFilter);
        fail_layout = (LinearLayout) findViewById(R.id.layoutNoNet);
        if (Build.VERSION.SDK_INT >= 21) {
            // Allows a secure page to load non-secure resources; the setting exists only from API
            // level 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.netRefresh) {
            // Clears the failure flag before reloading, so a new failure can be shown again.
            isShowFailed = false;
            reload();
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The logo doubles as the close button. Giving it a content description lets
        // findViewsWithText find its view below using that same string.
        toolbar.setLogo(R.drawable.close_webview);
        toolbar.setLogoDescription("关闭");
        ArrayList<View> outViews = new ArrayList<>();
        toolbar.findViewsWithText(outViews, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (outViews.size() > 0) {
            closeButton = outViews.get(0);
            // The close button starts hidden until showCloseButton makes it visible.
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(new WebviewCloseListener(this));
        }

        toolbar_center_title = (TextView) findViewById(R.id.toolbar_center_title);

        setSupportActionBar(toolbar);
        String backText = getIntent().getStringExtra("backText");
        // A non-empty backText extra replaces the back arrow with a text label on the left.
        // Otherwise the navigation icon acts as back.
        if (!StringUtils.isEmpty(backText)) {
            TextView toolbar_left_title = (TextView) findViewById(R.id.toolbar_left_title);
            toolbar_left_title.setText("完成");
            toolbar_left_title.setVisibility(View.VISIBLE);
            toolbar_left_title.setOnClickListener(new WebviewBackClickListener(this));
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_n));
            toolbar.setNavigationOnClickListener(new BackButtonListener(this));
            toolbar.setNavigationContentDescription("返回");
        }
        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        // Brought to the front so the bar draws over the web view. The maximum of 100 matches the
        // range that updateProgress compares against.
        progressBar.bringToFront();
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(title)) {
            toolbar_center_title.setText(title);
        }

        webView = (CustomWebView) findViewById(R.id.swipe_target);
        webView.setCurrentActiviy(this);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        swiper = (XRefreshView) findViewById(R.id.swiper);
        swiper.setAutoRefresh(false);
        swiper.setPullRefreshEnable(true);
        swiper.setMoveForHorizontal(true);
        swiper.setXRefreshViewListener(new PullRefreshListener(this));
        // The client must exist before registerHandler runs, and it is attached to the web view
        // before loadUrl.
        client = new WebPageClient(this, webView);
        registerHandler();
        webView.setWebViewClient(client);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeHandler(this));
        // The intent's url is passed through HttpUtils.resolveUrl before loading.
        webView.loadUrl(HttpUtils.resolveUrl(url));

    }

    private void initData() {
    }

    /**
     * On success, the dialog shows "+amount" and is dismissed after 3000 ms. On failure, only
     * explain code 6 produces a toast; any other code shows nothing.
     */
    final void showIntegralDialog(int amount, boolean failure, int explain) {
        if (!failure) {
            // The dialog is built once; later calls only update its two texts.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.transparentWindowStyle);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_get_integral, null);
                dialog.setContentView(dialogView);
                // An alpha of 230 out of 255 keeps the background slightly translucent.
                dialogView.getBackground().setAlpha(230);//0~255透明度值
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.x = 0;  //新位置X坐标
                // The width is the screen width minus 60 passed through dip2px, and the height
                // wraps its content.
                p.width = (int) (DisplayUtil.getScreenWidth(this) - DensityUtils.dip2px(this, 60f));//宽度
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
            }
            ((TextView) dialog.findViewById(R.id.tvGetIntegral)).setText("+" + amount + "积分");
            ((TextView) dialog.findViewById(R.id.tvIntegralDesc)).setText(getString(R.string.can_get_integral));
            // Dismissing first restarts the dialog if it is still open from an earlier call.
            if (dialog.isShowing()) dialog.dismiss();
            dialog.show();
            // Each call posts a new DismissDialogTask on a new Handler.
            new Handler().postDelayed(new DismissDialogTask(this), 3000);
        } else if (explain == 6) {
            toast(getString(R.string.cant_get_integral));
        }
    }

    /**
     * Each name is a message the page can send through WebPageClient. Because initView calls this
     * before loadUrl, the handlers are in place from the first page onward.
     */
    private void registerHandler() {
        client.register("closeWebview", new UiBridgeHandler(this));
        client.register("expertShare", new ChooseWineHandler(this));
        client.register("expertComment", new ExpertCommentHandler(this));
        client.register("expertScore", new ExpertScoreBridge(this));
        client.register("expertPrivilege", new ExpertPrivilegeBridge(this));
        client.register("share", new ShareDataDialogBridge(this));
        client.register("setShareData", new ShareDataStoreBridge(this));
        client.register("rightBarStyle", new RightBarStyleBridge(this));
        client.register("payment", new PaymentBridge(this));
        client.register("goToCart", new GoToCartBridge(this));
        client.register("login", new LoginBridge(this));
        client.register("signature", new SignatureBridge(this));
        client.register("browser", new OpenUrlBridge(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        //不显示menu:
        for (int i = 0; i < menu.size(); i++) {

            MenuItem mi = menu.getItem(i);

            mi.setVisible(false);

        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EXPERT_COMMENT:
            case REQUEST_EXPERT_SHARE:
                if (resultCode == Activity.RESULT_OK) {

                    // The suffix is percent-encoded so that it stays inside an already encoded
                    // parameter of the expert URL. The result opens through AppRouter, and then
                    // this page closes.
                    String url = accountManager.readAccount().getExpertUrl() + "%26position%3Dlast";
                    AppRouter.getInstance().open(url);
                    finish();
                }
                break;
            case REQUEST_USER_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    // Returning from the user info screen with RESULT_OK reloads the page.
                    reload();
                }
                break;
        }
    }

    /**
     * Appends "|" plus the app's agent string to the web view's user agent, only if it is not
     * already there, then reloads. For example, "UA" becomes "UA|agent"; a second call sees the
     * suffix and leaves the string as it is.
     */
    final void reload() {
        String agentSuffix = "|" + HttpUtils.getUserAgent(WebviewActivity.this);
        String currentAgent = webView.getSettings().getUserAgentString();
        if (!currentAgent.endsWith(agentSuffix)) {
            webView.getSettings().setUserAgentString(currentAgent + agentSuffix);
        }
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history; the activity handles back only when there is no page
        // to go back to.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        AccountInfo accountInfo = accountManager.readAccount();
        if (accountInfo.isLoggedIn() && !StringUtils.isEmpty(loginCallBack)) {
            // Values beginning with "http", which includes "https", load in this web view; any
            // other value goes to AppRouter.
            if (loginCallBack.startsWith("http")) {
                webView.loadUrl(HttpUtils.resolveUrl(loginCallBack));
            } else AppRouter.getInstance().open(loginCallBack);
            // Cleared so that the callback runs only once per login.
            loginCallBack = null;
        }
        if (accountInfo.isLoggedIn() && refreshCart) {
            // Cleared before the check starts, so later resumes do not repeat it.
            refreshCart = false;
            if (accountManager.readAccount().isLoggedIn()) {
                CacheManager cacheManager = CacheManager.getInstance(this);
                CartRedDotLoadTask cartRedDotLoadTask = new CartRedDotLoadTask(this, cacheManager);
                cartRedDotLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                updateH5Cart(false);
            }
        }

    }


    final void updateH5Cart(boolean hasGoods) {
        // data is used only for the log line; the page receives jsonObject through callJs under
        // the name updateCart.
        String data = "{\"hasVine\":" + hasGoods + "}";
        Log.i(TAG, "updateCart" + data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hasVine", hasGoods);
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.callJs("updateCart", jsonObject);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // The dialog is dismissed and dropped only when the activity is finishing.
        if (isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Uses the closeButton that initView found among the toolbar views.
     */
    final void showCloseButton(boolean show) {
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
