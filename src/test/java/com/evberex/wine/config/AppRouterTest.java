/*
 * Robolectric tests that open app links through AppRouter and the WineSchemaListener link
 * activity, then read the next started intent to check which screen opened and with which extras.
 * The started() helper removes one intent from the application's queue, so each route is followed
 * by exactly one read to keep later reads lined up.
 */
package com.evberex.wine.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.activity.WineSchemaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: links and the routes AppConfig registers. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest extends BackendTestBase {

    static Intent started() {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the queue
        // and give null once it is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent route(String url) {
        AppRouter.getInstance().open(url);
        return started();
    }

    static String screen(Intent intent) {
        // The short class name is relative to the app package, which is why expected values start
        // with ".activity.".
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void linkFromOutsideOpensItsScreen() {
        // The oid query value reaches the order screen as extra "id", and the link activity
        // finishes once it has forwarded the link.
        WineSchemaListener link = Robolectric.buildActivity(WineSchemaListener.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wine://order/detail?oid=7"))).setup().get();
        Intent order = started();
        assertEquals(".activity.UserOrderInfoActivity", screen(order));
        assertEquals("7", order.getStringExtra("id"));
        assertTrue(link.isFinishing());
    }

    @Test
    public void routeMatching() throws Exception {
        // The percent-encoded url parameter is decoded once before it becomes WebviewActivity's
        // "url" extra, while a plain https link is passed on unchanged with its own query.
        Intent web = route("/browser?url=http%3A%2F%2Fm.shop.example%2Flist.html%3Fkw%3D%E7%BA%A2");
        assertEquals(".activity.WebviewActivity", screen(web));
        assertEquals("http://m.shop.example/list.html?kw=红", web.getStringExtra("url"));
        assertEquals("https://m.shop.example/p.html?a=1&b=2", route("https://m.shop.example/p.html?a=1&b=2").getStringExtra("url"));
        // Registered screens get the query as extras, and the caller's extras too.
        Bundle extras = new Bundle();
        extras.putInt("integral", 5);
        // Each query pair becomes a string extra: the malformed escape %zz is kept literally, the
        // key without a value gets "", and the caller's Bundle is merged in.
        AppRouter.getInstance().open("wine://gift?from=push&bad=%zz&flag", extras);
        Intent gift = started();
        assertEquals(".activity.CouponActivity", screen(gift));
        assertEquals("push", gift.getStringExtra("from"));
        assertEquals("%zz", gift.getStringExtra("bad"));
        assertEquals("", gift.getStringExtra("flag"));
        assertEquals(5, gift.getIntExtra("integral", 0));
        assertEquals(".activity.WelcomeActivity", screen(route("/app")));
        // /invite needs a signed-in user, so it opens LoginActivity first and InviteActivity after
        // signIn.
        assertEquals(".activity.LoginActivity", screen(route("/invite")));
        signIn("13800000021");
        // Drains any intent left over from signIn so the next read sees only the invite route.
        started();
        assertEquals(".activity.InviteActivity", screen(route("wine://invite")));
        // Nothing to route, and links no route is registered for.
        AppRouter.getInstance().open("");
        AppRouter.getInstance().open(null);
        // Empty and null URLs start nothing and do not throw.
        assertNull(started());
        // A trailing slash, an unregistered path, a bare scheme, a scheme-less name and a foreign
        // scheme each throw RouteException and start nothing.
        for (String unknown : new String[] {"/gift/", "/nowhere", "wine://", "gift", "ftp://x/y"}) {
            try {
                AppRouter.getInstance().open(unknown);
                fail(unknown);
            } catch (RouteException expected) {
                assertNull(started());
            }
        }
    }

    @Test
    public void linksFromOutsideThatAreNoAppLinks() {
        Uri web = Uri.parse("https://m.shop.example/list.html");
        WineSchemaListener link = Robolectric.buildActivity(WineSchemaListener.class, new Intent(Intent.ACTION_VIEW, web)).setup().get();
        // A link that is not an app link is passed on as a plain ACTION_VIEW with the same Uri,
        // started from the link activity itself.
        Intent view = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(web, view.getData());
        assertTrue(link.isFinishing());
        // An intent without data only finishes the link activity.
        link = Robolectric.buildActivity(WineSchemaListener.class, new Intent()).setup().get();
        assertTrue(link.isFinishing());
        assertNull(shadowOf(link).getNextStartedActivity());
    }
}
