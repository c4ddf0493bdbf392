/*
 * Robolectric tests of the home screen run against the backend that BackendTestBase provides. Each
 * test opens MainActivity through open, which sets the activity up and then advances the main
 * looper past the app's one-second delays. The @Before hook makes the app's AsyncTasks run inline,
 * so every request has its answer before the looper moves on. Helpers read what the screen shows,
 * such as block titles and grid names, and act as a user would with drags and load-more. Tests
 * switch the backend with backendUp and edit server.state between actions to steer what the next
 * request returns.
 */
package com.evberex.wine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.CouponActivity;
import com.evberex.wine.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTestBase {

    /**
     * Passing null gives a plain launch. Due work is run before returning, so delayed loads and
     * their answers are in place before the caller asserts.
     */
    MainActivity open(Intent intent) throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runDueWork();
        return home;
    }

    @Before
    public void runRequestsInTurn() {
        // the app's AsyncTasks run in the calling thread, so each request has answered when the call returns
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Runs the app's work due in the next second (load-more and refresh wait 1000 ms). */
    static void runDueWork() {
        // 1100 ms covers the 1000 ms delay with a margin. idleFor runs every task posted for a
        // time up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A finger drag on the view through the given heights, then the app's reaction. */
    static void drag(View view, float... ys) throws Exception {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // All events share the down time t and are spaced 20 ms apart. The first height is the
            // down point, the last is the up point, and those between are moves. For example,
            // (300, 250, 100) goes down at 300, moves to 250 and lifts at 100, which is an upward
            // drag.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
        runDueWork();
    }

    /** Scrolls the grid to its end and drags it further up. */
    static void loadMore(MainActivity home) throws Exception {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.swipe_target);
        // The grid is moved to its last item before the drag. The idle on the next line lets that
        // scroll settle before any touch event arrives.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(home.findViewById(R.id.xrefreshview), 300, 250, 100);
    }

    static List<String> blockTitles(MainActivity home) {
        List<String> titles = new ArrayList<String>();
        // Block titles are told apart from other header texts by their leading "一 " marker, and
        // they keep the order in which shownTexts returns them.
        for (String text : shownTexts(home.findViewById(R.id.layout_header_show_wine))) if (text.startsWith("一 ")) titles.add(text);
        return titles;
    }

    /** The grid's row at the position, bound as the list binds it. */
    static View row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A fresh holder is created and bound instead of reading an attached child, so rows that
        // are off screen can be read too. The returned view is not attached to the grid.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The wine names the grid binds, in order. */
    static List<String> gridNames(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        // Counting starts at 1 because position 0 is not a wine row. The tests expect 31 items for
        // 30 wines, so a grid with n wines reports n + 1 items.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(grid, i).findViewById(R.id.tv_show_wine_cnname)).getText().toString());
        }
        return names;
    }

    static List<String> onlineNames(State state, int count) {
        List<String> names = new ArrayList<String>();
        // The first count entries of the backend's online list are taken in order. subList throws
        // if count exceeds the list size.
        for (Map<String, Object> w : state.online().subList(0, count)) names.add((String) w.get("cn_name"));
        return names;
    }

    @Test
    public void homeShowsBannersBlocksAndWines() throws Exception {
        MainActivity home = open(null);
        ViewPager banners = (ViewPager) home.findViewById(R.id.auto_viewpager_show_wine);
        RadioGroup dots = (RadioGroup) home.findViewById(R.id.radio_group_wine_point);
        // The backend's three seeded banners give three pages and three dots.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // After six seconds the auto pager sits on page 1, and the checked dot follows the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, banners.getCurrentItem());
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        List<String> texts = shownTexts(home.findViewById(R.id.layout_header_show_wine));
        assertEquals("[红葡萄酒, 白葡萄酒, 起泡酒, 甜酒]", texts.subList(0, 4).toString());
        assertEquals("[一 热销推荐 一, 一 精选专题 一, 一 按条件选酒 一, 一 全部酒品 一]", blockTitles(home).toString());
        // The first page of the grid equals the backend's first ten online wines, in the same
        // order.
        assertEquals(onlineNames(server.state, 10), gridNames((RecyclerView) home.findViewById(R.id.swipe_target)));
    }

    @Test
    public void loadMorePagesToTheEndAndRetriesAFailedPage() throws Exception {
        MainActivity home = open(null);
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.swipe_target);
        backendUp(false);
        loadMore(home);
        // The failed page shows the retry toast.
        assertEquals("加载失败,请重试", ShadowToast.getTextOfLatestToast());
        backendUp(true);
        // The toast is reset here so that the null check near the end sees only toasts raised
        // after this point.
        ShadowToast.reset();
        for (int n = 0; n < 3; n++) {
            loadMore(home);
        }
        // After three drags the grid matches the first 30 online wines. The later count of 31 is
        // those 30 plus the header.
        assertEquals(onlineNames(server.state, 30), gridNames(grid));
        // the list has ended: no more requests, so a backend gone down shows no failure
        backendUp(false);
        loadMore(home);
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(31, grid.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshRebuildsBannersAndBlocksByTemplate() throws Exception {
        MainActivity home = open(null);
        ViewPager banners = (ViewPager) home.findViewById(R.id.auto_viewpager_show_wine);
        RadioGroup dots = (RadioGroup) home.findViewById(R.id.radio_group_wine_point);
        // Both lists are edited in place, and the test relies on the next refresh reading these
        // edits.
        List<Map<String, Object>> seeded = server.state.list("banners");
        List<Map<String, Object>> topics = server.state.list("topics");
        // two banners: each gets two pages (A, B, A, B) under two dots
        seeded.remove(2);
        // blocks follow the backend's templates, in its order: filter, then hot
        topics.add(0, topics.remove(3));
        topics.remove(3);
        topics.remove(1);
        // This is a downward drag from 10 to 400 whose up event comes at the same height as the
        // last move, and it starts a pull-to-refresh.
        drag(home.findViewById(R.id.xrefreshview), 10, 30, 400, 400);
        assertEquals(4, banners.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Page 3 of four is the second banner's repeat, so dot 1 is checked. The page index modulo
        // the two dots gives 1.
        banners.setCurrentItem(3);
        assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
        // The filter block shows its title followed by five entries, and only then comes the hot
        // block's title.
        assertEquals("[一 按条件选酒 一, 产地, 国家, 品牌, 品种, 类型, 一 热销推荐 一]",
                shownTexts(home.findViewById(R.id.layout_header_show_wine)).subList(0, 7).toString());
        assertEquals("[一 按条件选酒 一, 一 热销推荐 一, 一 全部酒品 一]", blockTitles(home).toString());
        // one banner: a single still page, no dots
        seeded.remove(1);
        drag(home.findViewById(R.id.xrefreshview), 10, 30, 400, 400);
        assertEquals(1, banners.getAdapter().getCount());
        assertEquals(0, dots.getChildCount());
        // Seven seconds pass and the single page stays at 0, so nothing advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, banners.getCurrentItem());
    }

    @Test
    public void backendDownShowsRetryViewThenTheOfflineCopy() throws Exception {
        backendUp(false);
        MainActivity home = open(null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutNoNet).getVisibility());
        // While the backend is down, the no-net layout takes the place of the refresh view.
        assertEquals(View.GONE, home.findViewById(R.id.xrefreshview).getVisibility());
        backendUp(true);
        // The retry button reloads the screen once the backend is back.
        home.findViewById(R.id.netRefresh).performClick();
        runDueWork();
        assertEquals(View.GONE, home.findViewById(R.id.layoutNoNet).getVisibility());
        List<String> shown = shownTexts(home.findViewById(R.id.layout_header_show_wine));
        assertEquals(4, blockTitles(home).size());
        backendUp(false);
        // A second home opened with the backend down shows the same header texts and three
        // banners. The content kept from the earlier successful load is shown.
        MainActivity offline = open(null);
        assertEquals(shown, shownTexts(offline.findViewById(R.id.layout_header_show_wine)));
        assertEquals(3, ((ViewPager) offline.findViewById(R.id.auto_viewpager_show_wine)).getAdapter().getCount());
    }

    @Test
    public void entriesOpenTheirScreensAndBackTwiceExits() throws Exception {
        MainActivity home = open(null);
        String web = ".activity.WebviewActivity " + base() + "/product/";
        View[] taps = {home.findViewById(R.id.sdv_header_icon), home.findViewById(R.id.titleSearchBtn), home.findViewById(R.id.titleFilterIcon),
                home.findViewById(R.id.fb_wine_cart), home.findViewById(R.id.sdv_class_country),
                ((ViewPager) home.findViewById(R.id.auto_viewpager_show_wine)).getChildAt(0), row((RecyclerView) home.findViewById(R.id.swipe_target), 1)};
        // Each expected value is the short class name plus the url extra, where "null" means the
        // start had no url. Banner page 0 links to product 5, and grid row 1 links to the first
        // online wine's id. While signed out, the cart button opens the login screen.
        String[] screens = {".activity.AccountActivity null", ".activity.SearchWineActivity null", ".activity.FilterWineActivity null",
                ".activity.LoginActivity null", ".activity.WineCountryActivity null", web + "5.html", web + server.state.online().get(0).get("id") + ".html"};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the start
            // caused by its own tap.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getShortClassName() + " " + next.getStringExtra("url"));
        }
        // The first back press only shows the press-again toast and keeps the activity. The second
        // back press finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.info_press_again2exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // A home opened with the "/gift" url extra starts the coupon screen.
        open(new Intent().putExtra("url", "/gift"));
        assertEquals(CouponActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserWithCartItemsSeesTheCartDot() throws Exception {
        signIn("13800000001");
        // The item goes into the cart keyed "u:" plus the user's id.
        server.state.addToCart(server.state.cart("u:" + server.state.userByMobile("13800000001").id), 1, 1);
        MainActivity home = open(null);
        ImageView cart = (ImageView) home.findViewById(R.id.fb_wine_cart);
        // A cart with items switches the button to the filled-cart drawable and shows the home
        // dot.
        assertEquals(R.drawable.cart_no_empty, shadowOf(cart.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivHomePoint).getVisibility());
        home.findViewById(R.id.fb_wine_cart).performClick();
        // When signed in, the same cart button opens the cart screen instead of the login screen.
        assertEquals("com.evberex.wine.activity.CartActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
