// Backend replacement: stands in for the app's real backend, which can't be had.
// Serves the app's JSON endpoints, its few web pages and plain generated pictures on 127.0.0.1.
package backend;

import backend.Api.Req;
import backend.State.Evaluation;
import backend.State.Share;
import backend.State.User;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs a JDK HttpServer on the loopback address that answers every path from one State, which is
 * read from backend-data.json on the classpath or, failing that, from the source tree. Each
 * request is first turned into a Req. That holds the percent-decoded query pairs, including any
 * after a '&' in the path, and the body's fields read as multipart, JSON or a form, with a part
 * that has a filename kept as the uploaded file. It also holds the user found through the
 * x-vino-http-key token and the device id. Then, holding the lock on state, the server sends .do
 * paths and signed uploads to Api. Other paths get a one-colour PNG under /img/, a stored upload,
 * or an HTML page taken from the seed's fixed pages or built from wines, shares, evaluations and
 * users. The pages' script calls endpoints with the token it gets from the app's signature bridge.
 * An exception is answered with a JSON failure, and an unknown page with a 404.
 */
@SuppressWarnings("unchecked")
public final class BackendServer implements HttpHandler {
    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    /** All server state; synchronize on it when changing it while the app runs. */
    public final State state;
    final Api api;
    private final HttpServer http;

    private BackendServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.api = new Api(state);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port), with state fresh from backend-data.json. */
    public static BackendServer start(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/backend-data.json"));
        State st = new State((Map<String, Object>) Json.parse(new String(read(in), UTF8)));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer s = new BackendServer(http, st);
        http.createContext("/", s);
        http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + s.getPort()
                + " (run the app with -Dwine.api.base=http://127.0.0.1:" + s.getPort() + ")");
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        in.close();
        return b.toByteArray();
    }

    /** Percent-decoding that keeps bad escapes as they are and accepts raw UTF-8 bytes. */
    static String decode(String s, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '%' && k + 2 < s.length() && isHex(s.charAt(k + 1)) && isHex(s.charAt(k + 2))) {
                b.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
                k += 2;
            } else if (c == '+' && plus) {
                b.write(' ');
            } else if (c < 256) {
                b.write(c);
            } else {
                byte[] u = String.valueOf(c).getBytes(UTF8);
                b.write(u, 0, u.length);
            }
        }
        return new String(b.toByteArray(), UTF8);
    }

    static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    static void form(String q, Map<String, String> into) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
    }

    Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        String raw = ex.getRequestURI().getRawPath(), q = ex.getRequestURI().getRawQuery();
        int amp = raw.indexOf('&');
        if (amp >= 0) {
            q = raw.substring(amp + 1) + (q == null ? "" : "&" + q);
            raw = raw.substring(0, amp);
        }
        r.path = decode(raw, false).replaceAll("/+", "/");
        form(q, r.p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            for (String part : new String(body, LATIN1).split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                if (head.contains("filename=")) r.file = value.getBytes(LATIN1);
                else r.p.put(m.group(1), new String(value.getBytes(LATIN1), UTF8));
            }
        } else if (type.contains("json") && body.length > 0) {
            Object o = Json.parse(new String(body, UTF8));
            if (o instanceof Map)
                for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) r.p.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        } else {
            form(new String(body, LATIN1), r.p);
        }
        String token = ex.getRequestHeaders().getFirst("x-vino-http-key");
        if (token == null) token = r.p.get("x-vino-http-key");
        Long uid = token == null ? null : state.tokens.get(token);
        r.user = uid == null ? null : state.users.get(uid);
        r.device = ex.getRequestHeaders().getFirst("x-vino-device-id");
        if (r.device == null) r.device = r.p.get("deviceID");
        r.base = "http://127.0.0.1:" + getPort();
        return r;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req r = request(ex);
            synchronized (state) {
                state.tick();
                Object res = null;
                if (r.path.endsWith(".do")) {
                    res = api.call(r);
                    if (res == null) res = Api.fail("未知接口 " + r.path);
                } else if (r.p.containsKey("policy") && r.p.containsKey("signature")) {
                    res = api.upload(r);
                }
                if (res != null) {
                    out = Json.write(res).getBytes(UTF8);
                } else if (r.path.startsWith("/img/")) {
                    out = png(r.path);
                    type = "image/png";
                } else if (state.files.containsKey(r.path)) {
                    out = state.files.get(r.path);
                    type = "image/jpeg";
                } else {
                    String html = page(r);
                    if (html == null) {
                        code = 404;
                        html = html("页面不存在", "<p>" + esc(r.path) + "</p>");
                    }
                    out = html.getBytes(UTF8);
                    type = "text/html; charset=utf-8";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.write(Api.fail("服务器错误")).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // ---- pictures: one solid colour each, size from a "_WxH" suffix in the name ----

    static final int[] COLOURS = {0x8e2430, 0xc9a227, 0x3d6b45, 0x2f5d8a, 0x7a4b8c, 0xd0693a, 0x4f8f8f, 0x9c6b3c};

    static byte[] png(String path) throws IOException {
        int w = 120, h = 120;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.").matcher(path);
        if (m.find()) {
            w = Math.max(1, Integer.parseInt(m.group(1)));
            h = Math.max(1, Integer.parseInt(m.group(2)));
        }
        int rgb = COLOURS[(path.hashCode() & 0x7fffffff) % COLOURS.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        for (int y = 0; y < h; y++) z.write(row);
        z.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String name, byte[] data) throws IOException {
        byte[] n = name.getBytes(LATIN1);
        int len = data.length;
        out.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.write(n);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(n);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---- web pages ----

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** Calls an endpoint from a page with the app's credentials, got through the "signature" bridge. */
    static final String JS = "<script>function api(p,cb){var go=function(h){var x=new XMLHttpRequest();x.open('POST',p);"
            + "if(h&&h['x-vino-http-key'])x.setRequestHeader('x-vino-http-key',h['x-vino-http-key']);"
            + "x.onload=function(){cb(JSON.parse(x.responseText))};x.send()};"
            + "if(window.WebViewJavascriptBridge)WebViewJavascriptBridge.callHandler('signature',{url:p},function(r){go(typeof r=='string'?JSON.parse(r):r)});"
            + "else go(null)}function say(t){document.getElementById('out').innerHTML=t}</script><p id=\"out\"></p>";

    String wineLinks(List<Map<String, Object>> ws) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Map<String, Object> w : ws)
            if (w != null) b.append("<li><a href=\"/product/").append(w.get("id")).append(".html\">").append(esc(w.get("cn_name")))
                    .append("</a> ¥").append(w.get("sale_price")).append("</li>");
        return b.append("</ul>").toString();
    }

    String page(Req r) {
        String path = r.path;
        Map<String, Object> fixed = State.map(State.map(state.seed.get("pages")).get(path));
        if (!fixed.isEmpty()) return html(State.str(fixed, "title"), "<p>" + esc(State.str(fixed, "text")) + "</p>");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(product|share|evaluate)/(\\d+)\\.html").matcher(path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(2));
            if (m.group(1).equals("product")) {
                Map<String, Object> w = state.wine(id);
                if (w == null) return null;
                return html(State.str(w, "cn_name"), "<img src=\"" + esc(w.get("img")) + "\"><p>" + esc(w.get("en_name")) + " · " + esc(w.get("year"))
                        + " · " + esc(w.get("volume")) + "ml</p><p>¥" + w.get("sale_price") + " <s>¥" + w.get("price") + "</s> 库存 " + w.get("quantity") + "</p>" + JS
                        + "<button onclick=\"api('/cart/add.do?pid=" + id + "&num=1',function(j){say(j.state=='ok'?'已加入购物车':j.msg)})\">加入购物车</button> "
                        + "<button onclick=\"api('/product/collect.do?isCancel=false&pid=" + id + "',function(j){say(j.state=='ok'?'已收藏':j.msg)})\">收藏</button>");
            }
            if (m.group(1).equals("share")) {
                for (Share s : state.shares)
                    if (s.id == id) {
                        List<Map<String, Object>> ws = new java.util.ArrayList<Map<String, Object>>();
                        for (Integer pid : s.ids) ws.add(state.wine(pid));
                        User u = state.users.get(s.userId);
                        return html((u == null ? "" : u.nick) + "的分享", "<p>" + esc(s.info) + "</p>" + wineLinks(ws));
                    }
                return null;
            }
            for (Evaluation e : state.evaluations)
                if (e.id == id) return html("品鉴", "<p>" + esc(e.info) + "</p>" + wineLinks(java.util.Collections.singletonList(state.wine(e.productId))));
            return null;
        }
        User u = state.users.get((long) r.num("uid", 0));
        if (path.equals("/list.html")) return html("酒款", wineLinks(state.search(r.p)));
        if (path.equals("/expert/home.html") && u != null) {
            List<Map<String, Object>> ws = new java.util.ArrayList<Map<String, Object>>();
            for (Evaluation e : state.evaluations) if (e.userId == u.id) ws.add(state.wine(e.productId));
            for (Share s : state.shares) if (s.userId == u.id) for (Integer pid : s.ids) ws.add(state.wine(pid));
            return html(u.nick + "的推荐", wineLinks(ws));
        }
        if (path.equals("/member/share.html") && u != null) {
            Map<String, Object> rank = state.rankFor(u.score);
            return html(u.nick + "的会员卡", "<p>" + esc(rank == null ? "普通用户" : rank.get("title")) + "</p>");
        }
        if (path.equals("/invite/join.html")) {
            User inviter = state.users.get((long) r.num("inviter", 0));
            return html("好友邀请", "<p>" + esc(inviter == null ? "好友" : inviter.nick) + "邀请你一起品酒，下载应用注册即可获得红包。</p>");
        }
        if (path.equals("/order/checkout.html"))
            return html("确认订单", JS + "<div id=\"cart\"></div><p>收货人 <input id=\"receiver\"> 手机 <input id=\"mobile\"></p>"
                    + "<p>地址 <input id=\"province\"><input id=\"city\"><input id=\"district\"><input id=\"address\"></p>"
                    + "<button onclick=\"var q='';['receiver','mobile','province','city','district','address'].forEach(function(k){q+='&'+k+'='+encodeURIComponent(document.getElementById(k).value)});"
                    + "api('/order/create.do?x=1'+q,function(j){if(j.state!='ok')return say(j.msg);"
                    + "WebViewJavascriptBridge.callHandler('payment',j.data,function(){})})\">提交订单</button>"
                    + "<script>api('/cart/list.do',function(j){if(j.data)document.getElementById('cart').innerHTML='合计 '+j.data.money+'（'+j.data.number+'件）'})</script>");
        if (path.equals("/address.html")) return html("收货地址", "<p>收货地址在提交订单时填写，并保存为下次的默认地址。</p>");
        if (path.equals("/download.html")) return html(State.str(State.map(state.seed.get("share_app")), "title"), "<p>" + esc(State.map(state.seed.get("share_app")).get("desc")) + "</p>");
        return null;
    }
}
