/*
 * Robolectric tests for the expert screens, run against the backend from BackendTestBase, whose
 * server.state is seeded before a screen opens and inspected afterwards. Helpers find RecyclerView
 * rows by adapter position, run pending main-looper work with idle(), and toggle a wine's checkbox
 * in ChooseWineActivity. Screens are chained by hand: the test builds the next activity from the
 * intent the previous one started. It then feeds that activity's result code and result intent
 * back through receiveResult, in the order the app would.
 */
package com.evberex.wine.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.ChooseWineActivity;
import com.evberex.wine.activity.CommitRecommendActivity;
import com.evberex.wine.activity.ExpertActivity;
import com.evberex.wine.activity.RecommendReasonActivity;
import com.evberex.wine.activity.SearchWineActivity;
import com.evberex.wine.activity.WineEvaluateActivity;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.model.WineEvaluateBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.State;

/** Job 21: expert privileges, wines to evaluate, reasons, picking wines and sharing them. */
@RunWith(RobolectricTestRunner.class)
public class ExpertJobTest extends BackendTestBase {

    final Application app = RuntimeEnvironment.getApplication();

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static View row(Activity a, int id, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll or idle first; null is passed on rather than thrown.
        RecyclerView.ViewHolder holder = list(a, id).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void idle() {
        // Runs queued main-looper tasks so adapter changes and layout are applied before any row
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void check(ChooseWineActivity choose, int position) {
        // Idling first makes sure the row exists, and each click toggles that wine's pick, so two
        // calls on the same row undo the pick.
        idle();
        row(choose, R.id.rvChooseWine, position).findViewById(R.id.cbChooseWineCheck).performClick();
    }

    static String commitText(Activity a) {
        // The toolbar's right title is also the commit button, and its text carries the pick count
        // in parentheses, e.g. three picks give "确定(3)".
        return ((android.widget.TextView) a.findViewById(R.id.toolbar_right_title)).getText().toString();
    }

    @Test
    public void privilegesThenAReasonWrittenForAWineToEvaluateAfterPagingOthers() throws Exception {
        signIn("13800000001");
        // Wine 9 is collected and given eleven evaluations by another user, which is more than one
        // page of reasons.
        server.state.userByMobile("13800000001").collects.add(9);
        for (int k = 0; k < 11; k++) {
            State.Evaluation e = new State.Evaluation();
            e.userId = server.state.userByMobile("13800000002").id;
            e.productId = 9;
            e.info = "果香浓郁" + k;
            server.state.evaluations.add(e);
        }
        final ExpertActivity expert = Robolectric.buildActivity(ExpertActivity.class).setup().get();
        waitFor(() -> expert.findViewById(R.id.privileges_layout).isShown());
        assertTrue(shownTexts(expert.findViewById(R.id.privileges_layout)).containsAll(Arrays.asList("分享有礼", "0人", "50元")));
        assertFalse(shownTexts(expert.findViewById(R.id.privileges_layout)).contains("专属顾问"));

        final WineEvaluateActivity evaluate = Robolectric.buildActivity(WineEvaluateActivity.class).setup().get();
        waitFor(() -> shownTexts(list(evaluate, R.id.rvWineEvaluate)).contains("星河巴罗洛"));
        // Row 1 is the wine to evaluate, and tapping its recommend area starts
        // RecommendReasonActivity for a result. The test reuses that intent to build the reason
        // screen and later to return its result.
        row(evaluate, R.id.rvWineEvaluate, 1).findViewById(R.id.layoutWineRecommend).performClick();
        Intent toReason = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        ActivityController<RecommendReasonActivity> controller = Robolectric.buildActivity(RecommendReasonActivity.class, toReason).setup();
        final RecommendReasonActivity reason = controller.get();
        final RecyclerView reasons = list(reason, R.id.rvRecommendReason);
        waitFor(() -> shownTexts(reasons).contains("其它达人推荐语(10)"));
        EditText edit = (EditText) reason.findViewById(R.id.etReason);
        // Position 11 is the load-more footer after the first page, so it has to be scrolled into
        // view and laid out before its click target can be found.
        reasons.scrollToPosition(11);
        idle();
        row(reason, R.id.rvRecommendReason, 11).findViewById(R.id.xrefreshview_footer_click_textview).performClick();
        // The adapter holds 13 items once the remaining evaluation has loaded.
        waitFor(() -> reasons.getAdapter().getItemCount() == 13);

        edit.setText("适合配牛排");
        reason.findViewById(R.id.toolbar_right_title).performClick();
        final Intent[] page = new Intent[1];
        // Submitting opens a page carrying an "integral" extra, and the loop skips other started
        // intents until that one appears. Its url ends in /evaluate/ followed by digits and .html.
        waitFor(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null && page[0].hasExtra("integral"));
        assertTrue(page[0].getStringExtra("url").matches(".*/evaluate/\\d+\\.html"));
        // After a pause and resume the reason screen is finishing. Handing its result back to the
        // list removes the evaluated wine from it.
        controller.pause().resume();
        assertTrue(reason.isFinishing());
        shadowOf(evaluate).receiveResult(toReason, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        idle();
        assertFalse(shownTexts(list(evaluate, R.id.rvWineEvaluate)).contains("星河巴罗洛"));
    }

    @Test
    public void picksKeptAcrossTabsAndSearchThenSharedWithTheKeptDraft() throws Exception {
        signIn("13800000001");
        // Collecting wine 23 gives the collect tab a row to pick.
        server.state.userByMobile("13800000001").collects.add(23);
        ActivityController<ChooseWineActivity> controller = Robolectric.buildActivity(ChooseWineActivity.class).setup();
        final ChooseWineActivity choose = controller.get();
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).contains("红石波尔多干红"));
        // Picks come from three places: the first row of all wines, the first row of the collect
        // tab, and the search result. The shared ids [1, 23, 9] later show they are kept in that
        // order.
        check(choose, 0);
        choose.findViewById(R.id.layoutCollect).performClick();
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).contains("南坡丹魄"));
        check(choose, 0);

        choose.findViewById(R.id.layoutAllWine).performClick();
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).contains("红石波尔多干红"));
        choose.findViewById(R.id.layoutSearchEdit).performClick();
        SearchWineActivity search = Robolectric.buildActivity(SearchWineActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearchInput)).setText("巴罗洛");
        search.findViewById(R.id.tvSearchWine).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        // ChooseWineActivity is declared singleTop, so the search results arrive through newIntent
        // on the same instance and the earlier picks are kept.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(results.getComponent(), 0).launchMode);
        controller.newIntent(results);
        // The list then shows only the single search match: its two names and its price.
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).equals(Arrays.asList("星河巴罗洛", "Xinghe Barolo", "1080元")));
        check(choose, 0);
        assertEquals("确定(3)", commitText(choose));
        choose.findViewById(R.id.layoutAllWine).performClick();
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).contains("红石波尔多干红"));
        // Back on all wines the first row is still checked, so picks belong to the wine, not to
        // the tab.
        assertTrue(((CheckBox) row(choose, R.id.rvChooseWine, 0).findViewById(R.id.cbChooseWineCheck)).isChecked());

        choose.findViewById(R.id.toolbar_right_title).performClick();
        Intent toCommit = shadowOf(choose).getNextStartedActivityForResult().intent;
        CommitRecommendActivity commit = Robolectric.buildActivity(CommitRecommendActivity.class, toCommit).setup().get();
        ((EditText) commit.findViewById(R.id.etRecommendReason)).setText("三款都值得一试");
        // Going back from the commit screen returns the typed reason as a draft. The count stays
        // at 3, and the draft is filled in again when the commit screen reopens.
        commit.onBackPressed();
        shadowOf(choose).receiveResult(toCommit, shadowOf(commit).getResultCode(), shadowOf(commit).getResultIntent());
        assertEquals("确定(3)", commitText(choose));
        choose.findViewById(R.id.toolbar_right_title).performClick();
        toCommit = shadowOf(choose).getNextStartedActivityForResult().intent;
        final CommitRecommendActivity again = Robolectric.buildActivity(CommitRecommendActivity.class, toCommit).setup().get();
        assertEquals("三款都值得一试", ((EditText) again.findViewById(R.id.etRecommendReason)).getText().toString());
        again.findViewById(R.id.toolbar_right_title).performClick();
        waitFor(again::isFinishing);
        State.Share shared = server.state.shares.get(0);
        // The stored share lists the ids in pick order, followed by the draft text.
        assertEquals("[1, 23, 9] 三款都值得一试", shared.ids + " " + shared.info);
        // A successful share with no result intent makes the chooser finish.
        shadowOf(choose).receiveResult(toCommit, shadowOf(again).getResultCode(), null);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void reasonsAreCappedAt500CharactersWithAMessageAndABlankReasonIsRefused() throws Exception {
        JSONObject wine = new JSONObject().put("id", 9).put("cn_name", "星河巴罗洛").put("img", "");
        ArrayList<ChooseWineBean> picked = new ArrayList<ChooseWineBean>(Collections.singletonList(new ChooseWineBean(wine, false)));
        Activity commit = Robolectric.buildActivity(CommitRecommendActivity.class, new Intent()
                .putExtra("key", "choose_wine").putParcelableArrayListExtra("chooseWineList", picked)).setup().get();
        Activity reason = Robolectric.buildActivity(RecommendReasonActivity.class, new Intent()
                .putExtra("wineBean", new WineEvaluateBean(wine))).setup().get();
        // 501 copies of one character is one over the cap, so the field cuts the text to 500 and
        // toasts the limit message.
        String longText = new String(new char[501]).replace('\0', '好');
        // Both reason fields are checked for the same limit behaviour.
        for (EditText edit : new EditText[]{(EditText) commit.findViewById(R.id.etRecommendReason), (EditText) reason.findViewById(R.id.etReason)}) {
            ShadowToast.reset();
            edit.setText(longText);
            assertEquals(500, edit.length());
            assertEquals("最多输入500字", ShadowToast.getTextOfLatestToast());
            edit.setText(longText.substring(0, 499));
            // The emoji is a surrogate pair that needs two chars, but only one slot is left after
            // 499, so it is dropped whole. A single character still fits and brings the length to
            // 500.
            edit.append("\uD83C\uDF77");
            assertEquals(499, edit.length());
            edit.append("酒");
            assertEquals(500, edit.length());
        }
        ((EditText) reason.findViewById(R.id.etReason)).setText("  ");
        reason.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("推荐理由不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        // Idling lets any queued request run, so an empty evaluations list means nothing was sent.
        assertTrue(server.state.evaluations.isEmpty());
    }

    @Test
    public void nothingPickedIsRefused() throws Exception {
        signIn("13800000001");
        final ChooseWineActivity choose = Robolectric.buildActivity(ChooseWineActivity.class).setup().get();
        waitFor(() -> shownTexts(list(choose, R.id.rvChooseWine)).contains("红石波尔多干红"));
        // Committing with no picks shows a toast and starts nothing.
        choose.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("您还未选择酒品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        check(choose, 0);
        // Checking the same row twice removes the pick, so the title loses its count and is
        // disabled.
        check(choose, 0);
        assertEquals("确定", commitText(choose));
        assertFalse(choose.findViewById(R.id.toolbar_right_title).isEnabled());

        check(choose, 0);
        choose.findViewById(R.id.toolbar_right_title).performClick();
        CommitRecommendActivity commit = Robolectric.buildActivity(CommitRecommendActivity.class,
                shadowOf(choose).getNextStartedActivityForResult().intent).setup().get();
        // Deleting the only wine on the commit screen shows the empty layout and disables submit.
        // performClick still calls the listener on a disabled view, so the guard toast is checked
        // too, and no share is stored.
        row(commit, R.id.rvWineRecommend, 0).findViewById(R.id.tvDelRecommend).performClick();
        assertTrue(commit.findViewById(R.id.layoutNoChoose).isShown());
        assertFalse(commit.findViewById(R.id.toolbar_right_title).isEnabled());
        commit.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("您还没有选酒", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.shares.isEmpty());
    }
}
