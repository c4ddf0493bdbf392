package com.evberex.wine.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.account.AccountManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.State;

/** A signed-in user with cart lines and orders in the backend, and look-ups on what the app shows. */
abstract class ShopTestBase extends BackendTestBase {
    State.User user;

    void signedIn() throws Exception {
        user = server.state.users.get(Long.valueOf(new AccountManager(signIn("13800000013")).readAccount().getId()));
    }

    void addToCart(int pid, int num) {
        server.state.addToCart(server.state.cart("u:" + user.id), pid, num);
    }

    /** An order of num units of wine pid (made from the emptied cart), set to the given status. */
    State.Order order(int pid, int num, int status) {
        server.state.cart("u:" + user.id).clear();
        addToCart(pid, num);
        Map<String, String> p = new HashMap<String, String>();
        p.put("receiver", "张三");
        p.put("mobile", "13800000013");
        p.put("address", "长安街1号");
        State.Order o = server.state.createOrder(user, p, new String[1]);
        o.status = status;
        return o;
    }

    /** The next activity the app started, skipping others, as an intent. */
    static Intent started(Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown alert dialog once it is up. */
    static AlertDialog alert() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void click(View root, String text) {
        find(root, text).performClick();
    }
}
