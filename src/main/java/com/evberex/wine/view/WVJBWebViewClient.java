package com.evberex.wine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient that carries the JavaScript bridge between the app and its pages.
 * Once a page has loaded it has window.WebViewJavascriptBridge:
 * callHandler(name, data, responseCallback) sends a message to the handler registered here under
 * name (the default handler when there is none); the handler answers through its BridgeCallback,
 * which calls responseCallback(answer) in the page. registerHandler(name, function(data)) lets
 * the page receive callJs(name, data) (a global function of that name is used when no handler is
 * registered). The document gets a "WebViewJavascriptBridgeReady" event when the bridge is ready.
 */
public class WVJBWebViewClient extends WebViewClient {
    private static final String TAG = "WebJS";
    private static final String INTERFACE_NAME = "WVJBInterface";
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:data};"
            + "if(callback){m.callbackId='cb_'+(++uid);callbacks[m.callbackId]=callback;}"
            + INTERFACE_NAME + ".send(JSON.stringify(m));},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName]||window[m.handlerName];if(typeof h==='function')h(m.data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    protected WebView webView;
    private final BridgeHandler defaultHandler;
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Handler mainHandler;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, BridgeHandler defaultHandler, Context context) {
        this.webView = webView;
        this.defaultHandler = defaultHandler;
        this.mainHandler = new Handler(context.getMainLooper());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BridgeInterface(this), INTERFACE_NAME);
    }

    /**
     * Messages the page sends to name go to handler.
     */
    public void register(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Sends data to the page's handler called name.
     */
    public void callJs(String name, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToPage(message);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        runScript(BRIDGE_SCRIPT);
    }

    /**
     * Runs a message from the page on the main thread, in the handler registered for its name.
     */
    final void dispatch(String json) {
        try {
            JSONObject message = new JSONObject(json);
            Object data = message.opt("data");
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handle(data == JSONObject.NULL ? null : data,
                        new BridgeResponse(this, message.optString("callbackId")));
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad bridge message " + json, e);
        }
    }

    /**
     * Gives the answer to the page's callback with that id; a message without a callback gets
     * no answer.
     */
    final void respond(String callbackId, Object data) {
        if (callbackId.length() == 0) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            message.put("responseData", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        runScript("WebViewJavascriptBridge._handleMessageFromNative(" + message.toString() + ");");
    }

    final void runScript(String script) {
        if (Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(new ScriptRunnable(this, script));
        } else if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * The object the page calls; its calls come on a background thread.
     */
    public static class BridgeInterface {
        final WVJBWebViewClient client;

        BridgeInterface(WVJBWebViewClient client) {
            this.client = client;
        }

        @JavascriptInterface
        public void send(String json) {
            client.mainHandler.post(new MessageRunnable(client, json));
        }
    }

    static class MessageRunnable implements Runnable {
        final WVJBWebViewClient client;
        final String json;

        MessageRunnable(WVJBWebViewClient client, String json) {
            this.client = client;
            this.json = json;
        }

        @Override
        public void run() {
            client.dispatch(json);
        }
    }

    static class ScriptRunnable implements Runnable {
        final WVJBWebViewClient client;
        final String script;

        ScriptRunnable(WVJBWebViewClient client, String script) {
            this.client = client;
            this.script = script;
        }

        @Override
        public void run() {
            client.runScript(script);
        }
    }

    static class BridgeResponse implements BridgeCallback {
        final WVJBWebViewClient client;
        final String callbackId;

        BridgeResponse(WVJBWebViewClient client, String callbackId) {
            this.client = client;
            this.callbackId = callbackId;
        }

        @Override
        public void callback(Object data) {
            client.respond(callbackId, data);
        }
    }
}
