/*
 * Robolectric tests of app start cover both paths. On a first run the launcher activity shows a
 * three-page guide. On later runs it shows a startup picture. Both paths lead to MainActivity.
 * launch resolves the launcher intent from the package manager and starts it through the base
 * class. home reads the intent the previous activity started, builds MainActivity from it and
 * waits until its content has loaded. The second test needs the first run's stored startup info
 * and its picture in the image disk cache before it launches again.
 */
package com.evberex.wine.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.MainActivity;
import com.evberex.wine.activity.WelcomeActivity;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestBase {

    /** Launches the manifest's launcher activity, as AppLauncher does. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the test follows the manifest instead of
        // naming the activity.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the home screen the activity started and waits for its content. */
    static Activity home(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        final Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The loop waits for the last block title. Then it checks for three banners and for 11
        // grid items, which are ten wines plus the header.
        waitFor(() -> shownTexts(home.findViewById(android.R.id.content)).contains("一 全部酒品 一"));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.auto_viewpager_show_wine)).getAdapter().getCount());
        assertEquals(11, ((RecyclerView) home.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        return home;
    }

    /** Pages to the guide's last page and taps its enter button. */
    static Activity enterFromGuide(Activity welcome) throws Exception {
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // This jumps to the third and last guide page.
        pager.setCurrentItem(2);
        Button enter = null; // one page, the last, holds the enter button
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only ViewGroup children are counted. assertNull fails the test if a second one
            // appears. Child 1 of that page is taken as the button.
            if (pager.getChildAt(i) instanceof ViewGroup) {
                assertNull(enter);
                enter = (Button) ((ViewGroup) pager.getChildAt(i)).getChildAt(1);
            }
        }
        enter.performClick();
        // Tapping the button finishes the welcome screen.
        assertTrue(welcome.isFinishing());
        return home(welcome);
    }

    @Test
    public void firstRunShowsGuideAndItsButtonEntersHome() throws Exception {
        enterFromGuide(launch());
    }

    @Test
    public void laterRunShowsStartupPictureWithSkipAndLink() throws Exception {
        final Activity first = enterFromGuide(launch());
        waitFor(() -> { // the first run's boot info saved the picture and fetched it
            StartupPrefs prefs = new StartupPrefs(first);
            // The check returns false until the first run has stored the startup list.
            if (prefs.getList() == null) return false;
            // The URI is built from the stored prefix and the first entry's img. A cache key made
            // the way the image pipeline makes it is then looked up in the disk cache until the
            // picture is there.
            Uri uri = Uri.parse(prefs.getPrefix() + new JSONArray(prefs.getList()).getJSONObject(0).getString("img"));
            return ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(
                    DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequestBuilder.newBuilderWithSource(uri).build(), first)) != null;
        });
        Activity welcome = launch();
        // On a later run there is no guide pager.
        assertNull(welcome.findViewById(R.id.pager));
        ImageView picture = (ImageView) welcome.findViewById(R.id.img);
        assertNotNull(picture.getDrawable());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip).getVisibility());
        // At 2.9 seconds the welcome screen has not yet finished on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(welcome.isFinishing());
        picture.performClick();
        // the link opens over the home screen (getNextStartedActivity gives the latest first)
        assertEquals(base() + "/product/1.html", shadowOf(welcome).getNextStartedActivity().getDataString());
        // This second read removes the home start, so that home(welcome) further down reads the
        // start caused by skip.
        shadowOf(welcome).getNextStartedActivity();
        welcome.findViewById(R.id.skip).performClick();
        assertTrue(welcome.isFinishing());
        home(welcome);
        // Back on the picture leaves it for good: the home screen does not open when its time is up.
        Context app = RuntimeEnvironment.getApplication();
        // A fresh welcome screen is used, on which the test presses back and then destroys it. Ten
        // seconds later it has started nothing.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
