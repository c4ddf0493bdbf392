/*
 * Tests the web page screen, WebviewActivity, on Robolectric's shadow WebView, which loads
 * nothing. Progress, title, errors and page finishes are therefore delivered by calling the chrome
 * and page clients directly. The page's script side is played by page and send: they post bridge
 * messages to the registered WVJBInterface from another thread and return the last script the app
 * evaluated. The tests cover a product page opened from the home grid and collected, the bridge's
 * dispatch rules and signature answer, and the login and cart round trips. They also cover the
 * toolbar menu styles and sharing, the expert, payment and close handlers, and the failed-page,
 * points-dialog and back/close toolbar states.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.view.WVJBWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** Job 7: product and web pages, their toolbar, and the bridge handlers a page calls. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BackendTestBase {

    /**
     * Takes the activity's own started intent first, then the application's, so screens started
     * through either context are found; returns null when neither has one.
     */
    static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives the class name relative to the package, such as ".activity.LoginActivity", or null
     * when nothing was started.
     */
    static String started(Activity from) {
        Intent i = next(from);
        return i == null ? null : i.getComponent().getShortClassName();
    }

    static WebviewActivity open(String url) {
        return Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /**
     * The page's WebView is the view with id swipe_target.
     */
    static ShadowWebView view(WebviewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.swipe_target));
    }

    /** Stands in for the page's script: WebViewJavascriptBridge.callHandler sends WVJBInterface.send(message). */
    static String page(WebviewActivity web, String handler, String data) throws Exception {
        // The callbackId is "cb_" + handler; for example, handler "login" gives cb_login, which
        // the answer echoes as responseId per ANSWERED. data is inserted as is, so it must already
        // be JSON text such as "{}" or "null".
        return send(web, "{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_" + handler + "\"}");
    }

    /** The page's calls come on the WebView's own thread. */
    static String send(WebviewActivity web, final String message) throws Exception {
        final WVJBWebViewClient.BridgeInterface bridge = (WVJBWebViewClient.BridgeInterface) view(web).getJavascriptInterface("WVJBInterface");
        // The bridge is called on a new thread and joined before the main looper is idled, so work
        // the handler posts to the main thread has run before the script is read.
        Thread page = new Thread(() -> bridge.send(message));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        // If a message produced no answer, this is still the previous script; the tests use that
        // to show nothing was sent.
        return view(web).getLastEvaluatedJavascript();
    }

    /**
     * The answer for a handler that replies true; %s is the handler name that follows cb_.
     */
    static final String ANSWERED = "WebViewJavascriptBridge._handleMessageFromNative({\"responseId\":\"cb_%s\",\"responseData\":true});";

    @Test
    public void productPageFromHomeCollects() throws Exception {
        signIn("13800000001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.swipe_target);
        // More than two items are needed for position 1 to exist; after scrolling there, the last
        // visible child is the product tapped.
        waitFor(() -> grid.getAdapter().getItemCount() > 2);
        grid.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent intent = next(home);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        String url = view(web).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // Reads the page's html straight from the backend URL and takes the text between the title
        // tags as the title the test then reports.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        // The web engine reports the load (a Robolectric WebView loads nothing).
        WebView webView = (WebView) web.findViewById(R.id.swipe_target);
        View progress = web.findViewById(R.id.webview_progressbar);
        // Progress 40 must show the bar; after the title is reported, 100 must hide it and the
        // toolbar must carry the title.
        view(web).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        view(web).getWebChromeClient().onReceivedTitle(webView, title);
        view(web).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(shownTexts(web.findViewById(R.id.toolbar)).contains(title));

        // The product id is the number in the last path segment; for example, ".../product/3.html"
        // gives 3.
        final int pid = Integer.parseInt(url.replaceAll(".*/(\\d+)\\.html", "$1"));
        assertEquals(String.format(ANSWERED, "rightBarStyle"),
                page(web, "rightBarStyle", "{\"style\":\"favorandshare\",\"collect\":false,\"gid\":\"" + pid + "\"}"));
        final Menu menu = web.toolbar.getMenu();
        assertTrue(menu.getItem(0).isVisible() && menu.getItem(1).isVisible());
        // Item 0 is collect. Tapping it sends the request; once isCollected is set, the backend
        // user's collects must hold the product.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        final long user = Long.parseLong(new AccountManager(web).readAccount().getId());
        waitFor(() -> web.isCollected);
        assertTrue(server.state.users.get(user).collects.contains(pid));
        shadowOf(Looper.getMainLooper()).idle();  // the home grid hears of it by broadcast
        // After the broadcast is handled, the home grid's entry for this product has collect 1.
        assertEquals(1, home.wines.stream().filter(w -> w.getId() == pid).findFirst().get().getCollect());
    }

    @Test
    public void bridgeDispatchRules() throws Exception {
        WebviewActivity web = open(base() + "/product/1.html");
        WebPageClient client = (WebPageClient) view(web).getWebViewClient();
        // Reporting the page finished makes the client evaluate the bridge's setup script
        // announcing WebViewJavascriptBridgeReady.
        client.onPageFinished((WebView) web.findViewById(R.id.swipe_target), view(web).getLastLoadedUrl());
        assertTrue(view(web).getLastEvaluatedJavascript().contains("WebViewJavascriptBridgeReady"));
        // A message with a callback gets the handler's answer; one without gets none.
        assertEquals(String.format(ANSWERED, "setShareData"), page(web, "setShareData", "{\"title\":\"t\"}"));
        assertEquals("t", web.shareData.optString("title"));
        // Without a callbackId the handler still runs, changing the title to u, but no script is
        // evaluated, so the last one is still the earlier answer.
        send(web, "{\"handlerName\":\"setShareData\",\"data\":{\"title\":\"u\"}}");
        assertEquals("u", web.shareData.optString("title"));
        assertEquals(String.format(ANSWERED, "setShareData"), view(web).getLastEvaluatedJavascript());
        // A name no handler is registered under goes to the default handler, which answers nothing;
        // a message that is no JSON is dropped.
        assertEquals(String.format(ANSWERED, "setShareData"), page(web, "noSuchHandler", "{}"));
        assertEquals(String.format(ANSWERED, "setShareData"), send(web, "not json"));
        // An answer that is an object: the signature a page's request needs.
        signIn("13800000002");
        // Once signed in, the signature handler answers with an object holding the account's token
        // under x-vino-http-key and a sign field.
        String signed = page(web, "signature", "{\"url\":\"/cart/list.do\"}");
        assertTrue(signed.contains("\"x-vino-http-key\":\"" + new AccountManager(web).readAccount().getToken() + "\""));
        assertTrue(signed.contains("\"sign\":\""));
        // The app calls the page's handlers the same way.
        web.updateH5Cart(true);
        assertEquals("WebViewJavascriptBridge._handleMessageFromNative({\"handlerName\":\"updateCart\",\"data\":{\"hasVine\":true}});",
                view(web).getLastEvaluatedJavascript());
    }

    @Test
    public void loginBridgeSignsInAndComesBack() throws Exception {
        String base = base();
        ActivityController<WebviewActivity> page =
                Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", base + "/product/2.html")).setup();
        WebviewActivity web = page.get();
        // login with a back URL answers true and starts LoginActivity.
        assertEquals(String.format(ANSWERED, "login"), page(web, "login", "{\"back\":\"" + base + "/product/3.html\"}"));
        assertEquals(".activity.LoginActivity", started(web));
        // Pausing before the sign-in and resuming after it is how the screen sees the return from
        // login; on resume it loads the back URL.
        page.pause();
        signIn("13800000003");
        assertEquals(0, view(web).getReloadInvocations());  // the login broadcast leaves a page that waits to go back
        page.resume();
        assertEquals(base + "/product/3.html", view(web).getLastLoadedUrl());
        // With no back URL pending, logging out makes the page reload once.
        new AccountManager(web).logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view(web).getReloadInvocations());  // with nothing to go back to, it reloads
        // A way back that is no web address is routed.
        page(web, "login", "{\"back\":\"/gift\"}");
        // Drops the LoginActivity intent so that started below reads the screen the "/gift" route
        // opens after the next login.
        next(web);
        page.pause();
        signIn("13800000013");
        page.resume();
        assertEquals(".activity.CouponActivity", started(web));
    }

    @Test
    public void cartAndUrlBridges() throws Exception {
        String base = base();
        ActivityController<WebviewActivity> page =
                Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", base + "/product/2.html")).setup();
        WebviewActivity web = page.get();
        // goToCart needs an account: signed out it starts login, signed in it starts the cart.
        assertEquals(String.format(ANSWERED, "goToCart"), page(web, "goToCart", "{}"));
        assertEquals(".activity.LoginActivity", started(web));
        // An empty URL to browser starts nothing; a full URL starts another WebviewActivity with
        // that URL as extra "url".
        assertEquals(String.format(ANSWERED, "browser"), page(web, "browser", "{\"url\":\"\"}"));
        assertNull(next(web));
        page(web, "browser", "{\"url\":\"" + base + "/list.html\"}");
        Intent other = next(web);
        assertEquals(WebviewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(base + "/list.html", other.getStringExtra("url"));

        signIn("13800000004");
        page(web, "goToCart", "{}");
        assertEquals(".activity.CartActivity", started(web));
        long user = Long.parseLong(new AccountManager(web).readAccount().getId());
        // Two of wine 1 in the backend cart make the check on resume report hasVine true.
        server.state.addToCart(server.state.cart("u:" + user), 1, 2);
        page.pause().resume();  // back from the cart, the page hears whether the cart holds wine
        waitFor(() -> view(web).getLastEvaluatedJavascript().contains("updateCart"));
        assertTrue(view(web).getLastEvaluatedJavascript().contains("{\"hasVine\":true}"));
    }

    @Test
    public void toolbarMenuAndShare() throws Exception {
        WebviewActivity web = open(base() + "/product/2.html");
        Menu menu = web.toolbar.getMenu();
        // Before any rightBarStyle call both items are hidden; style "share" shows only item 1.
        assertFalse(menu.getItem(0).isVisible() || menu.getItem(1).isVisible());
        page(web, "rightBarStyle", "{\"style\":\"share\"}");
        assertTrue(!menu.getItem(0).isVisible() && menu.getItem(1).isVisible());
        assertFalse(menu.performIdentifierAction(menu.getItem(1).getItemId(), 0));  // no share data yet
        assertNull(ShadowDialog.getLatestDialog());
        // With share data set, item 1 opens the share dialog, and the share handler opens it
        // directly too.
        page(web, "setShareData", "{\"title\":\"t\",\"desc\":\"d\",\"imgUrl\":\"i\",\"link\":\"l\",\"circle\":\"c\"}");
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        page(web, "share", "{\"type\":\"all\",\"title\":\"t\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // favorandshare with collect true marks the page collected and shows item 0; tapping it
        // while signed out starts login.
        page(web, "rightBarStyle", "{\"style\":\"favorandshare\",\"collect\":true,\"gid\":\"2\"}");
        assertTrue(web.isCollected && menu.getItem(0).isVisible());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(".activity.LoginActivity", started(web));  // collecting needs an account
        // infoandshare retitles item 0 to 资料, which opens UserInfoActivity; a RESULT_OK result
        // from it reloads the page once.
        page(web, "rightBarStyle", "{\"style\":\"infoandshare\"}");
        assertEquals("资料", menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent info = next(web);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        shadowOf(web).receiveResult(info, Activity.RESULT_OK, null);
        assertEquals(1, view(web).getReloadInvocations());
        // An empty style hides both items again.
        page(web, "rightBarStyle", "{\"style\":\"\"}");
        assertFalse(menu.getItem(0).isVisible() || menu.getItem(1).isVisible());
    }

    @Test
    public void expertPaymentAndCloseBridges() throws Exception {
        signIn("13800000005");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The account screen's load stores an expert URL on the account; the expert handlers run
        // only after it is there.
        waitFor(() -> new AccountManager(account).readAccount().getExpertUrl() != null);
        String base = base();
        WebviewActivity web = open(base + "/expert/home.html?uid=1");
        // The JSON text null serves as data for handlers that need none.
        page(web, "expertScore", "null");
        assertEquals(".activity.BonusActivity", started(web));
        page(web, "expertPrivilege", "null");
        assertEquals(".activity.ExpertActivity", started(web));
        assertEquals(String.format(ANSWERED, "expertShare"), page(web, "expertShare", "null"));
        assertEquals(".activity.ChooseWineActivity", started(web));
        page(web, "expertComment", "null");
        Intent evaluate = next(web);
        assertEquals(WineEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // A RESULT_OK from the evaluate screen finishes this page and opens the expert page URL
        // ending in "&position=last", which the backend serves with 200.
        shadowOf(web).receiveResult(evaluate, Activity.RESULT_OK, null);
        // Back from writing, the expert's own page opens at its last entry, in place of this one.
        String expertPage = next(web).getStringExtra("url");
        assertTrue(web.isFinishing() && expertPage.endsWith("&position=last"));
        assertEquals(200, ((HttpURLConnection) new URL(expertPage).openConnection()).getResponseCode());

        web = open(base + "/order/checkout.html");
        // payment passes money, sell_type as mode, order_sn as orderID and orderid as the string
        // id to PayActivity, then finishes the page; for example, orderid 12 arrives as "12".
        page(web, "payment", "{\"money\":398,\"order_sn\":\"SN1\",\"orderid\":12,\"sell_type\":2}");
        Intent pay = next(web);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(398, pay.getIntExtra("money", 0));
        assertEquals(2, pay.getIntExtra("mode", 0));
        assertEquals("SN1", pay.getStringExtra("orderID"));
        assertEquals("12", pay.getStringExtra("id"));
        assertTrue(web.isFinishing());

        // closeWebview with no data finishes only the calling page; with all true, it also
        // finishes the other open web page, first.
        WebviewActivity first = open(base + "/list.html"), second = open(base + "/list.html");
        page(second, "closeWebview", "null");
        assertTrue(second.isFinishing() && !first.isFinishing());
        WebviewActivity third = open(base + "/list.html");
        page(third, "closeWebview", "{\"all\":true}");
        assertTrue(first.isFinishing() && third.isFinishing());
    }

    @Test
    public void pageStatesAndToolbar() throws Exception {
        signIn("13800000006");
        String url = base() + "/product/4.html";
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class,
                new Intent().putExtra("url", url).putExtra("integral", 5)).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.swipe_target);
        WebPageClient client = (WebPageClient) view(web).getWebViewClient();
        // An error followed by a finish shows the no-network layout, hides the WebView and titles
        // the toolbar 加载失败, with no points dialog.
        client.onReceivedError(webView, -2, "no net", url);
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.layoutNoNet).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertTrue(shownTexts(web.findViewById(R.id.toolbar)).contains("加载失败"));
        assertNull(web.dialog);  // no points on a failed page
        // Refresh reloads once. The next clean finish shows the page and the +5积分 dialog taken
        // from extra integral 5, and a further finish does not show it again.
        web.findViewById(R.id.netRefresh).performClick();
        assertEquals(1, view(web).getReloadInvocations());
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, web.findViewById(R.id.layoutNoNet).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+5积分"));
        ShadowDialog.getLatestDialog().dismiss();
        client.onPageFinished(webView, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());  // shown once
        // Back goes back in the page while it can; the close button shows once the page has gone on.
        view(web).setCanGoBack(true);
        // While the WebView can go back, back steps back in it and there is no close button.
        toolbarButton(web, "返回").performClick();
        assertEquals(1, view(web).getGoBackInvocations());
        assertNull(toolbarButton(web, "关闭"));
        // Once the page has moved to another URL, close appears and finishes the screen.
        client.shouldOverrideUrlLoading(webView, url + "?next");
        toolbarButton(web, "关闭").performClick();
        assertTrue(web.isFinishing());
        // A page opened after writing (extra backText) has a done button in place of back.
        web = Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", url).putExtra("backText", "x")).setup().get();
        assertNull(toolbarButton(web, "返回"));
        web.findViewById(R.id.toolbar_left_title).performClick();
        assertTrue(web.isFinishing() && shownTexts(web.toolbar).contains("完成"));
    }

    /**
     * Finds toolbar views by content description rather than text; returns null when none match.
     */
    static View toolbarButton(WebviewActivity web, String description) {
        ArrayList<View> found = new ArrayList<View>();
        web.toolbar.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
