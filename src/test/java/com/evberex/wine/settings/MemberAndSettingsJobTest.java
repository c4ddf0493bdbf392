/*
 * Walks the member and settings screens under Robolectric against the test backend of
 * BackendTestBase. Robolectric does not start the activity a click asks for, so each step reads
 * that intent with getNextStartedActivity and builds the next screen from it. Data that arrives
 * from the backend is awaited with waitFor on the texts shown, while results that need no load are
 * asserted at once or after idling the main looper.
 */
package com.evberex.wine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.AccountActivity;
import com.evberex.wine.activity.SettingActivity;
import com.evberex.wine.activity.VIPActivity;
import com.evberex.wine.activity.VIPClubActivity;
import com.evberex.wine.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 22 and 23: membership (rank, privileges, club) and settings (about page, upgrade check, clear cache). */
@RunWith(RobolectricTestRunner.class)
public class MemberAndSettingsJobTest extends BackendTestBase {

    @Test
    public void frozenMemberSeesRankPrivilegesAndEveryRankOfTheClub() throws Exception {
        // The later assertions (growth value 1500, frozen membership) hold for this account only,
        // so sign-in must come before the account screen is built.
        signIn("13800000002");
        final AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Waiting for the growth value first makes sure the account data has loaded before the VIP
        // screen is opened from it.
        waitFor(() -> shownTexts(account.getWindow().getDecorView()).contains("成长值 1500"));
        account.findViewById(R.id.saga_layout).performClick();
        final VIPActivity vip = Robolectric.buildActivity(VIPActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        waitFor(() -> shownTexts(vip.getWindow().getDecorView()).containsAll(
                Arrays.asList("成长值 1500", "会员已冻结，购酒即可解冻", "分享有礼", "0人", "生日礼券", "50元")));
        // A frozen member gets no member-activities entry, although the other privileges are
        // listed.
        assertFalse(shownTexts(vip.getWindow().getDecorView()).contains("会员活动"));

        vip.findViewById(R.id.toolbar_right_title).performClick();
        final VIPClubActivity club = Robolectric.buildActivity(VIPClubActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        // Only this layout's texts are checked below, so privilege names shown elsewhere on the
        // club screen cannot satisfy the assertions.
        View rows = club.findViewById(R.id.privileges_layout);
        waitFor(() -> shownTexts(club.getWindow().getDecorView()).containsAll(Arrays.asList("1000", "5000", "20000", "50000", "100000")));
        // Before a rank is tapped, the rows do not yet hold the rank-3 privileges, such as the
        // tasting salon.
        assertFalse(shownTexts(rows).contains("品酒沙龙"));
        club.findViewById(R.id.vip3_layout).performClick();
        // No waitFor is used here, so tapping a rank must fill the rows at once from data already
        // loaded.
        assertTrue(shownTexts(rows).containsAll(Arrays.asList("品酒沙龙", "200元")));
    }

    @Test
    public void aboutPageUpgradeCheckAndClearCache() throws Exception {
        // No sign-in: these settings actions work without a member.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.layout_user_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layout_user_about_us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").endsWith("/aboutus.html"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, about).setup().get();
        // The page must load the same URL the intent carried, built on the test backend's base().
        assertEquals(base() + "/aboutus.html",
                shadowOf((WebView) page.findViewById(R.id.swipe_target)).getLastLoadedUrl());
        settings.findViewById(R.id.layout_user_update).performClick();
        // Idling lets the posted upgrade result run, so the latest toast is the "already newest
        // version" message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.layout_user_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the cache reports its result as text in the settings window, not as a toast.
        assertTrue(shownTexts(settings.getWindow().getDecorView()).contains("缓存已清除"));
    }
}
