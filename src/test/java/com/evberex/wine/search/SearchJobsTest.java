/*
 * Robolectric tests walk the search, filter, results and browse screens against the test backend,
 * and check the rules these screens keep. next starts the intent that the previous screen started,
 * so each flow follows the same intents a user's taps create. Loads answer asynchronously, so
 * helpers wait on shown text or list contents with waitFor before they act. Expected names and
 * counts come from the backend's seeded catalog. Some tests edit server.state or stop the server
 * to steer later answers.
 */
package com.evberex.wine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.ChooseWineActivity;
import com.evberex.wine.activity.FilterResultActivity;
import com.evberex.wine.activity.FilterWineActivity;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.activity.SearchWineActivity;
import com.evberex.wine.activity.WebviewActivity;
import com.evberex.wine.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** Jobs 3 to 6 (search, filter, results, browse) from the home screen, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTestBase {

    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Intent kw(String word) {
        // The results screen reads its keyword from the hotword extra.
        return new Intent().putExtra("hotword", word);
    }

    static Activity home() throws Exception {
        final Activity home = open(MainActivity.class, null);
        // Once the brand entry exists, the home header has been built.
        waitFor(() -> home.findViewById(R.id.sdv_class_brand) != null);
        return home;
    }

    static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** Waits for the text, then taps the view (or its nearest ancestor) that takes the click. */
    static void tap(final Activity a, final String text) throws Exception {
        waitFor(() -> find(content(a), text) != null);
        View v = find(content(a), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The first item of the first list under v, once it takes taps. */
    static View clickable(View v) {
        // The first RecyclerView found ends its branch. If the list is empty or its first child
        // takes no clicks, that branch gives null and the search goes on in later siblings.
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            return r.getChildCount() > 0 && r.getChildAt(0).hasOnClickListeners() ? r.getChildAt(0) : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static String first(RecyclerView list) {
        // An empty list yields "", so waits keep polling instead of failing on a missing child.
        return list.getChildCount() == 0 ? "" : shownTexts(list.getChildAt(0)).get(0);
    }

    /** Waits until the results list starts with the wine named and holds the count given. */
    static RecyclerView results(Activity a, final String name, final int count) throws Exception {
        final RecyclerView list = a.findViewById(R.id.swipe_target);
        // The first name and the count must hold together, so an earlier page with the same first
        // name cannot pass early.
        waitFor(() -> first(list).equals(name) && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Scrolls the list to its end and drags the content up, as a user asking for the next page. */
    static void dragUp(Activity a, RecyclerView list) throws Exception {
        // Scrolling to the end and settling comes before a drag from 400 to 100 over 100 ms.
        // Nothing is awaited here, so callers wait for the new count.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View box = a.findViewById(R.id.filterResultRefresh);
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    // ---- the jobs ----

    @Test
    public void searchFromHome() throws Exception {
        Activity home = home();
        home.findViewById(R.id.titleSearchBtn).performClick();
        Activity search = next(home);
        // The hot words load later, so the test waits before typing.
        waitFor(() -> find(search.findViewById(R.id.layoutSearchHotWords), "香槟") != null);
        ((EditText) search.findViewById(R.id.etSearchInput)).setText("智利");
        search.findViewById(R.id.tvSearchWine).performClick();
        Activity results = next(search);
        assertTrue(results instanceof FilterResultActivity);
        results(results, "蓝湾智利长相思", 4);
    }

    @Test
    public void filterFromHome() throws Exception {
        Activity home = home();
        home.findViewById(R.id.titleFilterIcon).performClick();
        final Activity filter = next(home);
        // Every entry of a section shows, also the fifth country and type of a four-column grid.
        waitFor(() -> find(content(filter), "澳大利亚") != null && find(content(filter), "甜酒") != null);
        tap(filter, "智利");
        // Picking a country updates the live count.
        waitFor(() -> find(content(filter), "筛选结果共有4种酒") != null);
        filter.findViewById(R.id.btnFilterResult).performClick();
        results(next(filter), "蓝湾智利长相思", 4);
    }

    @Test
    public void resultsFromHomeOpenProductPage() throws Exception {
        Activity home = home();
        home.findViewById(R.id.titleSearchBtn).performClick();
        Activity search = next(home);
        tap(search, "赤霞珠");
        RecyclerView list = results(next(search), "蓝湾智利赤霞珠", 4);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(base() + "/product/14.html", page.getStringExtra("url"));
    }

    @Test
    public void browseFromHome() throws Exception {
        // Each case gives the home entry's view id, then the first wine name and the count
        // expected after tapping the first list item of the opened screen.
        Object[][] cases = {{R.id.sdv_class_plance, "红石波尔多桃红", 5}, {R.id.sdv_class_country, "红石波尔多桃红", 10},
                {R.id.sdv_class_brand, "红石波尔多桃红", 5}, {R.id.sdv_class_variety, "蓝湾智利赤霞珠", 4},
                {R.id.sdv_class_kind, "南坡丹魄", 10}};
        Activity home = home();
        for (Object[] c : cases) {
            home.findViewById((Integer) c[0]).performClick();
            final Activity screen = next(home);
            final View[] item = new View[1];
            // The one-element array lets the lambda hand the found item out.
            waitFor(() -> (item[0] = clickable(content(screen))) != null);
            item[0].performClick();
            results(next(screen), (String) c[1], (Integer) c[2]);
        }
    }

    // ---- the rules ----

    @Test
    public void searchHistoryEmptyInputAndShareMode() throws Exception {
        SearchWineActivity search = open(SearchWineActivity.class, null);
        assertNull(find(content(search), "搜索历史"));
        EditText input = search.findViewById(R.id.etSearchInput);
        for (String word : new String[]{"  ", "智利", "香槟", "智利"}) {
            input.setText(word);
            search.findViewById(R.id.tvSearchWine).performClick();
        }
        // Blank input starts nothing; the history lists the newest first, a repeated word stays in place.
        assertEquals("智利", shadowOf(search).getNextStartedActivity().getStringExtra("hotword"));
        search = open(SearchWineActivity.class, null);
        assertEquals(Arrays.asList("香槟", "智利"), shownTexts(search.findViewById(R.id.layoutSearchHistory)));
        tap(search, "香槟");
        assertEquals("香槟", shadowOf(search).getNextStartedActivity().getStringExtra("hotword"));
        search.findViewById(R.id.tvClearHistory).performClick();
        assertNull(find(content(search), "搜索历史"));
        assertTrue(shownTexts(open(SearchWineActivity.class, null).findViewById(R.id.layoutSearchHistory)).isEmpty());
        // With the share extra a search opens the wine chooser.
        search = open(SearchWineActivity.class, new Intent().putExtra("isShareWine", true));
        tap(search, "波尔多");
        Intent choose = shadowOf(search).getNextStartedActivity();
        assertEquals(ChooseWineActivity.class.getName(), choose.getComponent().getClassName());
        // Only the CLEAR_TOP bit is compared, so other flags do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, choose.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void filterOneChoicePerSectionAndLiveCount() throws Exception {
        final FilterWineActivity filter = open(FilterWineActivity.class, null);
        // Tapping white after red replaces the choice in the same section (17, then 5). Chile
        // narrows it to 1. Tapping white again drops it (4). The 0-100 range gives 2.
        String[][] steps = {{"红葡萄酒", "17"}, {"白葡萄酒", "5"}, {"智利", "1"}, {"白葡萄酒", "4"}, {"0 - 100元", "2"}};
        for (final String[] step : steps) {
            tap(filter, step[0]);
            waitFor(() -> find(content(filter), "筛选结果共有" + step[1] + "种酒") != null);
        }
        // A typed bound replaces the picked range: Chile up to 108, then from 100 to 108. Each edit
        // counts in parallel, so the test waits for one answer before the next edit.
        ((EditText) filter.findViewById(R.id.etHighPrice)).setText("108");
        waitFor(() -> find(content(filter), "筛选结果共有3种酒") != null);
        ((EditText) filter.findViewById(R.id.etLowPrice)).setText("100");
        waitFor(() -> find(content(filter), "筛选结果共有1种酒") != null);
        filter.findViewById(R.id.btnFilterResult).performClick();
        Activity results = next(filter);
        // The results screen receives the choices as one query-style condition string holding the
        // country and both price bounds.
        assertEquals("?country=4&price=100,108", results.getIntent().getStringExtra("condition"));
        results(results, "金谷智利佳美娜", 1);
        // No match disables the button; clearing asks for a choice again.
        tap(filter, "起泡酒");
        waitFor(() -> find(content(filter), "没有酒了,请更改筛选条件") != null);
        filter.findViewById(R.id.btnFilterResult).performClick();
        // While there is no match, the tap starts no results screen.
        assertNull(shadowOf(filter).getNextStartedActivity());
        filter.findViewById(R.id.toolbar_right_title).performClick();
        waitFor(() -> find(content(filter), "请在页面中选择筛选条件") != null);
        // Clearing drops the typed price bounds too: Chile alone counts 4 again.
        tap(filter, "智利");
        waitFor(() -> find(content(filter), "筛选结果共有4种酒") != null);
    }

    @Test
    public void resultsSortOrderAndResearch() throws Exception {
        Activity results = open(FilterResultActivity.class, kw("智利"));
        results(results, "蓝湾智利长相思", 4);
        // Each row is the header to tap, the first name expected, and the price label afterwards.
        // A second price tap reverses the order, and tapping volume leaves the price label at its
        // last arrow.
        String[][] taps = {{"price", "蓝湾智利梅洛", "价格 ↓"}, {"price", "蓝湾智利长相思", "价格 ↑"}, {"volume", "蓝湾智利赤霞珠", "价格 ↑"}};
        for (String[] t : taps) {
            results.findViewById(t[0].equals("price") ? R.id.tvFilterPrice : R.id.tvFilterVolume).performClick();
            results(results, t[1], 4);
            assertEquals(t[2], ((TextView) results.findViewById(R.id.tvFilterPrice)).getText().toString());
        }
        // Browsing a brand, the box searches a new keyword.
        results = open(FilterResultActivity.class, new Intent().putExtra("brand", 2));
        results(results, "金谷智利佳美娜", 6);
        ((EditText) results.findViewById(R.id.etSearchInput)).setText("香槟");
        results.findViewById(R.id.tvSearchWine).performClick();
        results(results, "蓝湾香槟小瓶", 2);
    }

    @Test
    public void resultsPagingEndEmptyAndRetry() throws Exception {
        // An empty keyword lists the whole catalog, in pages of ten: 10, then 20, then 30.
        Activity results = open(FilterResultActivity.class, kw(""));
        RecyclerView list = results(results, "南坡丹魄", 10);
        for (final int count : new int[]{20, 30}) {
            dragUp(results, list);
            waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        dragUp(results, list);
        settle();
        // Past the last page no more is asked for, even when the catalog grows.
        Map<String, Object> wine = new LinkedHashMap<String, Object>(server.state.wine(1));
        wine.put("id", 99);
        server.state.wines.add(wine);
        dragUp(results, list);
        settle();
        assertEquals(30, list.getAdapter().getItemCount());
        // Nothing found shows as such.
        Activity none = open(FilterResultActivity.class, kw("不存在"));
        waitFor(() -> none.findViewById(R.id.layoutNoResult).isShown());
        assertTrue(find(content(none), "没有找到相关的酒") != null);
        // A failed load says so; the search button tries again.
        int port = server.getPort();
        server.stop();
        Activity failed = open(FilterResultActivity.class, kw("香槟"));
        waitFor(() -> "加载失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The server restarts on the same port, so the screen's base address still reaches it.
        server = BackendServer.start(port);
        failed.findViewById(R.id.tvSearchWine).performClick();
        results(failed, "蓝湾香槟小瓶", 2);
    }

    @Test
    public void letterIndexGroupsAndScrolls() throws Exception {
        // Each row gives a screen, its side bar's id and the letters that bar must list.
        Object[][] screens = {{com.evberex.wine.activity.AlphaOrderActivity.class, R.id.alphaOrderSidrbar, "[B, C, P, R, T]"},
                {com.evberex.wine.activity.BrandChooseActivity.class, R.id.alphaBrandSidrbar, "[H, J, L, N, X]"},
                {com.evberex.wine.activity.VarietiesChooseActivity.class, R.id.alphaVarietySidrbar, "[C, M, P, S, T]"}};
        for (Object[] s : screens) {
            final Activity screen = open(((Class<?>) s[0]).asSubclass(Activity.class), null);
            final SideBar bar = screen.findViewById((Integer) s[1]);
            waitFor(() -> bar.getAlphaLetterList().size() > 0 && clickable(content(screen)) != null);
            assertEquals(s[2], bar.getAlphaLetterList().toString());
        }
        // Touching the last letter of the places' index shows it and brings its place into view.
        final Activity places = open(com.evberex.wine.activity.AlphaOrderActivity.class, null);
        final SideBar bar = places.findViewById(R.id.alphaOrderSidrbar);
        waitFor(() -> bar.getAlphaLetterList().size() == 5 && bar.getHeight() > 0);
        assertNull(find(content(places), "Toscana"));
        long t = SystemClock.uptimeMillis();
        // A touch 2 px above the bar's bottom lands on the last letter, which the dialog then
        // shows.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 2, 0));
        assertEquals("T", ((TextView) places.findViewById(R.id.dialog)).getText().toString());
        waitFor(() -> find(content(places), "Toscana") != null);
        // A short list shows too: three places. The first, with five lines of info, gets its expand toggle.
        server.state.list("places").subList(3, 8).clear();
        for (Map<String, Object> p : server.state.list("places")) p.put("info", "一\n二\n三\n四\n五");
        final Activity few = open(com.evberex.wine.activity.AlphaOrderActivity.class, null);
        waitFor(() -> find(content(few), "Bordeaux") != null);
        RecyclerView rows = few.findViewById(R.id.rvAlphaOrder);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAlphaStatus).isShown());
    }
}
