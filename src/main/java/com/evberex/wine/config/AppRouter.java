package com.evberex.wine.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evberex.wine.util.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用内路由：把一个地址交给登记的 RouteHandler 或打开登记的 Activity。
 * <ul>
 * <li>"/path?k=v&..." : the entry registered for "/path", with the decoded query as params;</li>
 * <li>"wine://path?..." : the same as "/path?...";</li>
 * <li>"http://..." or "https://..." : the "/browser" entry with the whole URL as param "url".</li>
 * </ul>
 * open, openUrl, navigate and route are the names the callers use for the same job.
 */
public class AppRouter {
    private static AppRouter instance;
    private Context context;
    private final Map<String, RouteEntry> entries = new HashMap<>();

    private AppRouter() {
    }

    public static synchronized AppRouter getInstance() {
        if (instance == null) {
            instance = new AppRouter();
        }
        return instance;
    }

    /**
     * The context the routes start their screens from (the application's).
     */
    public void init(Context context) {
        this.context = context;
    }

    public void register(String path, RouteHandler handler) {
        RouteEntry entry = new RouteEntry();
        entry.setHandler(handler);
        entries.put(path, entry);
    }

    public void register(String path, Class<? extends Activity> activityClass) {
        RouteEntry entry = new RouteEntry();
        entry.setActivityClass(activityClass);
        entries.put(path, entry);
    }

    public void open(String url) {
        open(url, null);
    }

    public void openUrl(String url) {
        open(url, null);
    }

    public void navigate(String url) {
        open(url, null);
    }

    public void route(String url) {
        open(url, null);
    }

    /**
     * Runs the route for url; extras go to the handler, or into the started activity's intent.
     * A null or empty url means there is nothing to route, and nothing happens.
     *
     * @throws RouterException when init was not called
     * @throws RouteException  when no entry is registered for the url's path
     */
    public void open(String url, Bundle extras) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (context == null) {
            throw new RouterException("AppRouter is not initialized");
        }
        RouteTable table = match(url);
        RouteEntry entry = table.entry;
        if (entry.getHandler() != null) {
            entry.getHandler().handle(new RouteRequest(this, table.params, extras, context));
        } else {
            Intent intent = new Intent(context, entry.getActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (Map.Entry<String, String> param : table.params.entrySet()) {
                intent.putExtra(param.getKey(), param.getValue());
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Finds the entry for url and its parameters.
     */
    RouteTable match(String url) {
        RouteTable table = new RouteTable();
        table.params = new LinkedHashMap<>();
        String path;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            path = "/browser";
            table.params.put("url", url);
        } else {
            String rest = url.startsWith("wine://") ? url.substring("wine://".length() - 1) : url;
            int query = rest.indexOf('?');
            path = query >= 0 ? rest.substring(0, query) : rest;
            if (query >= 0) {
                for (String pair : rest.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        table.params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
                    } else if (pair.length() > 0) {
                        table.params.put(pair, "");
                    }
                }
            }
        }
        table.entry = entries.get(path);
        if (table.entry == null) {
            throw new RouteException("no route for " + url);
        }
        return table;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
