// Backend replacement: stands in for the app's real backend, which can't be had.
// In-memory state seeded from backend-data.json: catalog, accounts, carts, orders, points, messages.
// Tests in the same JVM may read and change it (e.g. set an order's status); nothing here pays an order.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class State {
    public final Map<String, Object> seed;
    public final Map<String, Object> settings;
    public final List<Map<String, Object>> wines;
    public final Map<Long, User> users = new LinkedHashMap<Long, User>();
    public final Map<String, Long> tokens = new LinkedHashMap<String, Long>();
    /** Pending SMS codes, key "login:mobile" or "bind:mobile". */
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    /** Last code sent to each mobile, whatever its purpose. */
    public final Map<String, String> lastSms = new LinkedHashMap<String, String>();
    /** Carts keyed "u:userId" or "d:deviceId". */
    public final Map<String, List<CartLine>> carts = new LinkedHashMap<String, List<CartLine>>();
    public final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
    public final List<Message> messages = new ArrayList<Message>();
    public final List<Evaluation> evaluations = new ArrayList<Evaluation>();
    public final List<Share> shares = new ArrayList<Share>();
    /** Push token to user id (0 = no user). */
    public final Map<String, Long> pushTokens = new LinkedHashMap<String, Long>();
    /** Issued upload policies, and uploaded files by file name. */
    public final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    public final long bootTs = now();
    private long nextId = 1000;
    private final Random random = new Random();

    public static final class User {
        public long id, inviter, ctime;
        public String mobile, nick, email, birthday, header, qqOpenid, qqNick, wxOpenid, wxNick;
        public String receiver, receiverMobile, province, city, district, address;
        public boolean expert;
        public int score, memberStatus = 1;
        public final Set<Integer> collects = new LinkedHashSet<Integer>();
        public final List<Coupon> coupons = new ArrayList<Coupon>();
        public final List<Points> points = new ArrayList<Points>();
    }

    public static final class Coupon {
        public long id, orderId, usedTime, ctime;
        public int couponId, typeMoney, minMoney, sendType, status;
        public String typeName, info, useEndDate;
    }

    public static final class Points {
        public long id, userId, acceptorId, ctime;
        public int quantity, type, source;
        public String desc;
    }

    public static final class CartLine {
        public int pid, num;
        public boolean checked = true;
    }

    public static final class Order {
        public long id, userId, couponId, ctime, payTime, expiredTime, cancelTime, shipTime;
        public String sn, receiver, mobile, province, city, district, address, invTitle, invType, postscript, paymentMethod;
        public String shippingCompany, mailNo;
        /** 1 unpaid; 6..20 paid; 21..50 shipped (31 done); 51 expired; 52 cancelled. */
        public int status = 1, goodsMoney, shippingFee, bonus, integration, pointsUsed, money;
        public boolean deleted, settled, signed;
        public final List<Map<String, Object>> goods = new ArrayList<Map<String, Object>>();
        public final List<Map<String, Object>> routes = new ArrayList<Map<String, Object>>();
        public Map<String, Object> vipResult;

        public boolean paid() {
            return status >= 6 && status <= 50;
        }

        public boolean shipped() {
            return status >= 21 && status <= 50;
        }
    }

    public static final class Message {
        public long id, userId, timeStamp;
        public int type, productId, openWith, openType;
        public String message, desc, url, img;
    }

    public static final class Evaluation {
        public long id, userId, ctime, uptime;
        public int productId;
        public String info;
    }

    public static final class Share {
        public long id, userId, ctime;
        public int type;
        public String info;
        public final List<Integer> ids = new ArrayList<Integer>();
    }

    public static final class Upload {
        public long userId;
        public String filename, signature;
        public boolean done;
    }

    public State(Map<String, Object> seed) {
        this.seed = seed;
        this.settings = map(seed.get("settings"));
        this.wines = (List<Map<String, Object>>) seed.get("wines");
        for (Map<String, Object> w : wines) {
            if (!w.containsKey("sku")) w.put("sku", "W" + (10000 + num(w, "id")));
            if (!w.containsKey("img")) w.put("img", "/img/wine" + num(w, "id") + "_300x400.png");
        }
        for (Map<String, Object> a : list("accounts")) {
            User u = newUser();
            u.mobile = str(a, "mobile");
            u.nick = str(a, "nick");
            u.expert = Boolean.TRUE.equals(a.get("expert"));
            u.score = num(a, "score");
            if (a.containsKey("member_status")) u.memberStatus = num(a, "member_status");
            if (u.memberStatus == 0) notify(u.id, 12, "会员冻结", "你的会员资格已冻结，购买任意酒款即可解冻", null);
        }
        for (Map<String, Object> m : list("messages")) {
            Message msg = new Message();
            msg.id = ++nextId;
            msg.type = num(m, "type");
            msg.message = str(m, "message");
            msg.desc = str(m, "desc");
            msg.url = str(m, "url");
            msg.img = str(m, "img");
            msg.productId = num(m, "product");
            msg.openWith = num(m, "open_with");
            msg.openType = num(m, "open_type");
            msg.timeStamp = bootTs - 60L * num(m, "minutes_ago");
            messages.add(msg);
        }
    }

    // ---- small helpers ----

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String time(long sec, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(sec * 1000));
    }

    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    public List<Map<String, Object>> list(String key) {
        Object o = seed.get(key);
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<Map<String, Object>>();
    }

    static String str(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Map<String, Object> m, String k) {
        Object o = m.get(k);
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return Integer.parseInt(String.valueOf(o).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int setting(String k) {
        return num(settings, k);
    }

    synchronized long id() {
        return ++nextId;
    }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < digits; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- accounts ----

    public User newUser() {
        User u = new User();
        u.id = id();
        u.ctime = now();
        users.put(u.id, u);
        for (Map<String, Object> c : list("coupons")) {
            Coupon k = new Coupon();
            k.id = id();
            k.couponId = num(c, "coupon_id");
            k.typeName = str(c, "type_name");
            k.typeMoney = num(c, "type_money");
            k.minMoney = num(c, "min_money");
            k.sendType = num(c, "send_type");
            k.info = str(c, "info");
            k.ctime = u.ctime;
            k.useEndDate = time(u.ctime + 86400L * num(c, "days"), "yyyy-MM-dd");
            if (Boolean.TRUE.equals(c.get("used"))) {
                k.status = 1;
                k.usedTime = u.ctime;
            }
            u.coupons.add(k);
        }
        return u;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public String login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(u.id);
        tokens.put(token, u.id);
        return token;
    }

    /** Remembers a new SMS code and prints it in place of sending a text message. */
    public String sendSms(String purpose, String mobile) {
        String c = code(6);
        smsCodes.put(purpose + ":" + mobile, c);
        lastSms.put(mobile, c);
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + c);
        return c;
    }

    /** The last SMS code sent to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    boolean checkSms(String purpose, String mobile, String code) {
        String c = smsCodes.get(purpose + ":" + mobile);
        if (c == null || code == null || !c.equals(code.trim())) return false;
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }

    public int pointsBalance(User u) {
        int t = 0;
        for (Points p : u.points) t += p.type == 1 ? p.quantity : -p.quantity;
        return t;
    }

    public Points addPoints(User u, int quantity, int type, int source, String desc) {
        Points p = new Points();
        p.id = id();
        p.userId = u.id;
        p.quantity = quantity;
        p.type = type;
        p.source = source;
        p.desc = desc;
        p.ctime = now();
        u.points.add(p);
        return p;
    }

    /** 0 usable, 1 used, 2 expired. */
    public int couponStatus(Coupon c) {
        if (c.status == 0 && c.useEndDate.compareTo(time(now(), "yyyy-MM-dd")) < 0) return 2;
        return c.status;
    }

    public Map<String, Object> rankFor(int score) {
        Map<String, Object> r = null;
        for (Map<String, Object> k : list("ranks")) if (score >= num(k, "min_score")) r = k;
        return r;
    }

    public void notify(long userId, int type, String message, String desc, String url) {
        Message m = new Message();
        m.id = id();
        m.userId = userId;
        m.type = type;
        m.message = message;
        m.desc = desc;
        m.url = url;
        m.timeStamp = now();
        messages.add(m);
    }

    // ---- catalog ----

    public Map<String, Object> wine(int id) {
        for (Map<String, Object> w : wines) if (num(w, "id") == id) return w;
        return null;
    }

    public List<Map<String, Object>> online() {
        List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : wines) if (!Boolean.FALSE.equals(w.get("online"))) l.add(w);
        return l;
    }

    private String caption(String table, int id) {
        for (Map<String, Object> m : list(table)) if (num(m, "id") == id) return str(m, "caption") + " " + str(m, "eng");
        return "";
    }

    private static boolean set(String v) {
        return v != null && v.length() > 0 && !v.equals("-1");
    }

    /** Filters the online wines by the search parameters and sorts them by "order". */
    public List<Map<String, Object>> search(Map<String, String> p) {
        String[][] keys = {{"type", "type"}, {"brand", "brand"}, {"category", "variety"}, {"country", "country"}, {"origin", "place"},
                {"year", "year"}, {"volume", "volume"}};
        String kw = p.get("kw") == null ? "" : p.get("kw").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : online()) {
            boolean ok = true;
            for (String[] k : keys) if (set(p.get(k[0])) && !p.get(k[0]).trim().equals(str(w, k[1]))) ok = false;
            if (set(p.get("price"))) {
                String[] r = (p.get("price") + ",").split(",", -1);
                int price = num(w, "sale_price");
                if (r[0].trim().length() > 0 && price < Integer.parseInt(r[0].trim())) ok = false;
                if (r[1].trim().length() > 0 && price > Integer.parseInt(r[1].trim())) ok = false;
            }
            if (ok && kw.length() > 0) {
                String text = (str(w, "cn_name") + " " + str(w, "en_name") + " " + caption("types", num(w, "type"))
                        + caption("brands", num(w, "brand")) + caption("countries", num(w, "country"))
                        + caption("places", num(w, "place")) + caption("varieties", num(w, "variety"))).toLowerCase();
                ok = text.contains(kw);
            }
            if (ok) out.add(w);
        }
        final String order = p.get("order") == null ? "0" : p.get("order").trim();
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if (order.equals("1")) return num(b, "sale_price") - num(a, "sale_price");
                if (order.equals("2")) return num(b, "sales") - num(a, "sales");
                return num(a, "sale_price") - num(b, "sale_price");
            }
        });
        return out;
    }

    // ---- cart ----

    public List<CartLine> cart(String key) {
        List<CartLine> c = carts.get(key);
        if (c == null) {
            c = new ArrayList<CartLine>();
            carts.put(key, c);
        }
        return c;
    }

    public CartLine line(List<CartLine> cart, int pid) {
        for (CartLine l : cart) if (l.pid == pid) return l;
        return null;
    }

    /** Adds units of a wine to a cart; false when the wine is unknown, offline or short of stock. */
    public boolean addToCart(List<CartLine> cart, int pid, int num) {
        Map<String, Object> w = wine(pid);
        if (w == null || Boolean.FALSE.equals(w.get("online")) || num < 1) return false;
        CartLine l = line(cart, pid);
        int total = num + (l == null ? 0 : l.num);
        if (total > num(w, "quantity")) return false;
        if (l == null) {
            l = new CartLine();
            l.pid = pid;
            cart.add(0, l);
        }
        l.num = total;
        l.checked = true;
        return true;
    }

    /** A line counts towards the total when checked, online and in stock. */
    public boolean counts(CartLine l) {
        Map<String, Object> w = wine(l.pid);
        return l.checked && w != null && !Boolean.FALSE.equals(w.get("online")) && num(w, "quantity") >= l.num;
    }

    // ---- orders ----

    /** Creates an unpaid order from the counted lines of the user's cart; returns null with the reason in err[0]. */
    public Order createOrder(User u, Map<String, String> p, String[] err) {
        List<CartLine> cart = cart("u:" + u.id);
        List<CartLine> take = new ArrayList<CartLine>();
        for (CartLine l : cart) if (counts(l)) take.add(l);
        if (take.isEmpty()) { err[0] = "请选择有货的商品"; return null; }
        if (p.get("receiver") != null && p.get("receiver").length() > 0) {
            u.receiver = p.get("receiver");
            u.receiverMobile = p.get("mobile");
            u.province = p.get("province");
            u.city = p.get("city");
            u.district = p.get("district");
            u.address = p.get("address");
        }
        if (u.receiver == null || u.address == null || u.address.length() == 0) { err[0] = "请填写收货地址"; return null; }
        Order o = new Order();
        o.id = id();
        o.userId = u.id;
        o.ctime = now();
        o.sn = time(o.ctime, "yyyyMMdd") + o.id;
        o.expiredTime = o.ctime + 60L * setting("order_expire_minutes");
        o.receiver = u.receiver;
        o.mobile = u.receiverMobile;
        o.province = u.province;
        o.city = u.city;
        o.district = u.district;
        o.address = u.address;
        o.invTitle = p.get("inv_title");
        o.invType = p.get("inv_type");
        o.postscript = p.get("postscript");
        for (CartLine l : take) {
            Map<String, Object> w = wine(l.pid);
            Map<String, Object> g = new LinkedHashMap<String, Object>(w);
            g.put("product_number", l.num);
            o.goods.add(g);
            o.goodsMoney += num(w, "sale_price") * l.num;
            w.put("quantity", num(w, "quantity") - l.num);
            cart.remove(l);
        }
        o.shippingFee = o.goodsMoney >= setting("free_shipping") ? 0 : setting("shipping_fee");
        String cid = p.get("coupon");
        for (Coupon c : u.coupons) {
            if (cid != null && cid.equals(String.valueOf(c.id)) && couponStatus(c) == 0 && o.goodsMoney >= c.minMoney) {
                c.status = 1;
                c.usedTime = o.ctime;
                c.orderId = o.id;
                o.couponId = c.id;
                o.bonus = c.typeMoney;
            }
        }
        int perYuan = Math.max(1, setting("points_per_yuan"));
        int want = Math.min(num(map(p), "points"), pointsBalance(u));
        int rest = o.goodsMoney + o.shippingFee - o.bonus;
        o.integration = Math.max(0, Math.min(want / perYuan, rest));
        if (o.integration > 0) {
            o.pointsUsed = o.integration * perYuan;
            addPoints(u, o.pointsUsed, 2, 2, "订单" + o.sn + "抵扣");
        }
        o.money = Math.max(0, rest - o.integration);
        orders.put(o.id, o);
        notify(u.id, 3, "订单已提交", "订单" + o.sn + "待付款，请在" + setting("order_expire_minutes") + "分钟内完成支付", "/order/detail?oid=" + o.id);
        return o;
    }

    /** Closes an unpaid order (51 expired, 52 cancelled) and gives back stock, coupon and points. */
    public void close(Order o, int status) {
        o.status = status;
        if (status == 52) o.cancelTime = now();
        for (Map<String, Object> g : o.goods) {
            Map<String, Object> w = wine(num(g, "id"));
            if (w != null) w.put("quantity", num(w, "quantity") + num(g, "product_number"));
        }
        User u = users.get(o.userId);
        if (u == null) return;
        for (Coupon c : u.coupons) if (c.id == o.couponId && c.orderId == o.id) { c.status = 0; c.orderId = 0; c.usedTime = 0; }
        if (o.pointsUsed > 0) addPoints(u, o.pointsUsed, 1, 3, "订单" + o.sn + "关闭，退回积分");
    }

    /**
     * Brings orders up to date with the clock and with their status, however it was changed:
     * unpaid orders expire; an order found paid gets its pay time, member score and points once;
     * a shipped one gets its carrier and logistics lines.
     */
    public void tick() {
        long now = now();
        for (Order o : orders.values()) {
            if (o.status == 1 && now >= o.expiredTime) close(o, 51);
            User u = users.get(o.userId);
            if (o.paid() && !o.settled && u != null) {
                o.settled = true;
                if (o.payTime == 0) o.payTime = now;
                Map<String, Object> before = rankFor(u.score);
                u.score += o.money;
                Map<String, Object> after = rankFor(u.score);
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                boolean up = after != null && (before == null || num(after, "rank_id") > num(before, "rank_id"));
                boolean unfreeze = u.memberStatus == 0 && after != null;
                if (unfreeze) u.memberStatus = 1;
                r.put("is_level_up", up);
                r.put("is_unfreeze", unfreeze);
                if (before != null) r.put("current_grade", grade(before));
                else if (after != null) r.put("current_grade", grade(after));
                if (up) r.put("new_grade", grade(after));
                o.vipResult = up || unfreeze ? r : null; // the pay result carries a rank change only when there is one
                if (o.money > 0) addPoints(u, o.money, 1, 1, "订单" + o.sn + "消费获得");
                notify(u.id, 3, "订单已支付", "订单" + o.sn + "已支付，我们会尽快发货", "/order/detail?oid=" + o.id);
            }
            if (o.shipped() && o.shipTime == 0) {
                o.shipTime = now;
                o.shippingCompany = "顺丰速运";
                o.mailNo = "SF" + o.sn;
                route(o, "仓库", "您的订单已出库，快递单号" + o.mailNo, "50");
            }
            if (o.status == 31 && !o.signed) {
                o.signed = true;
                route(o, o.city == null ? "" : o.city, "已签收，感谢使用", "80");
            }
        }
    }

    private Map<String, Object> grade(Map<String, Object> rank) {
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("grade", rank.get("grade"));
        g.put("title", rank.get("title"));
        g.put("rank_id", num(rank, "rank_id"));
        return g;
    }

    public void route(Order o, String address, String remark, String opcode) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("accept_time", now());
        r.put("accept_address", address);
        r.put("remark", remark);
        r.put("opcode", opcode);
        o.routes.add(r);
    }

    public Order orderBySn(String sn) {
        for (Order o : orders.values()) if (o.sn.equals(sn)) return o;
        return null;
    }
}
