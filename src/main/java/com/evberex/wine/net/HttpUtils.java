package com.evberex.wine.net;

import android.content.Context;
import android.os.Build;

import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.DeviceInfo;
import com.evberex.wine.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具。Every call runs synchronously on the caller's (worker) thread and returns the
 * response body, or null on any failure (network error, status other than 2xx); it never throws.
 * Each request carries the account token (header "x-vino-http-key", when logged in) and the
 * device id (header "x-vino-device-id").
 * <p>
 * One setting: the Java system property "wine.api.base" (e.g. "http://127.0.0.1:8080"). When it
 * is set, it replaces the scheme and host (and port) of every request URL, keeping path and
 * query; unset, URLs go out as written.
 */
public class HttpUtils {
    public static final String API_BASE_PROPERTY = "wine.api.base";
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    public static String get(Context context, String url) {
        return execute(context, "GET", url, null);
    }

    public static String request(Context context, String url) {
        return execute(context, "GET", url, null);
    }

    /**
     * POST with the parameters in the query string and an empty body.
     */
    public static String post(Context context, String url) {
        return execute(context, "POST", url, null);
    }

    /**
     * POST with the parameters as a form body.
     */
    public static String post(Context context, String url, Map<String, String> params) {
        return execute(context, "POST", url, params);
    }

    public static String request(Context context, String url, Map<String, String> params) {
        return execute(context, "POST", url, params);
    }

    /**
     * POST form; null params send an empty body.
     */
    public static String requestWithParams(Context context, String url, Map<String, String> params) {
        return execute(context, "POST", url, params);
    }

    /**
     * The app's version name, "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 请求头中的 User-Agent，例如 "wine/1.0 (Android 15)"
     */
    public static String getUserAgent(Context context) {
        return "wine/" + getAppVersion(context) + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Applies the "wine.api.base" setting to url and percent-encodes characters that may not
     * appear in a URL (spaces, Chinese text ...), leaving '%' escapes already present as they are.
     * A null url (a web page started without one) stays null.
     */
    public static String resolveUrl(String url) {
        if (url == null) {
            return null;
        }
        String base = System.getProperty(API_BASE_PROPERTY);
        if (!StringUtils.isEmpty(base)) {
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            int start = url.indexOf("://");
            String rest = url;
            if (start >= 0) {
                int pathStart = start + 3;
                while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
                    pathStart++;
                }
                rest = url.substring(pathStart);
            }
            url = base + (rest.startsWith("/") ? rest : "/" + rest);
        }
        return encodeIllegalChars(url);
    }

    private static String encodeIllegalChars(String url) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                builder.append(c);
            } else {
                int end = i + 1;
                // a surrogate pair is encoded as one code point
                if (Character.isHighSurrogate(c) && end < url.length()) {
                    end++;
                }
                try {
                    for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                        builder.append('%').append(String.format("%02X", b & 0xff));
                    }
                } catch (java.io.UnsupportedEncodingException e) {
                    builder.append(c);
                }
                i = end - 1;
            }
        }
        return builder.toString();
    }

    private static String execute(Context context, String method, String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setRequestProperty("User-Agent", getUserAgent(context));
            String token = new AccountManager(context).readAccount().getToken();
            if (!StringUtils.isEmpty(token)) {
                connection.setRequestProperty("x-vino-http-key", token);
            }
            connection.setRequestProperty("x-vino-device-id", new DeviceInfo(context).getDeviceId());
            if ("POST".equals(method)) {
                byte[] body = formBody(params).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            return read(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it; a null stream gives "".
     */
    public static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    /**
     * "k1=v1&k2=v2" in the map's order, both sides URL-encoded; entries with a null value are left
     * out.
     */
    private static String formBody(Map<String, String> params) throws java.io.UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return body.toString();
    }
}
