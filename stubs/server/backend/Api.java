// Backend replacement: stands in for the app's real backend, which can't be had.
// The JSON endpoints the app calls (see the project's endpoint notes); each answer is computed from State.
package backend;

import backend.State.CartLine;
import backend.State.Coupon;
import backend.State.Evaluation;
import backend.State.Message;
import backend.State.Order;
import backend.State.Points;
import backend.State.Share;
import backend.State.Upload;
import backend.State.User;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Api {
    static final int PAGE = 10;
    final State st;

    Api(State st) {
        this.st = st;
    }

    /** One request: path, merged parameters, the absolute base of this server, the caller. */
    static final class Req {
        String path, base, device;
        Map<String, String> p = new LinkedHashMap<String, String>();
        byte[] file;
        User user;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int dflt) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    // ---- envelope ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return obj("state", "ok", "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return obj("state", "failed", "msg", msg);
    }


    static String abs(Req r, String s) {
        return s != null && s.startsWith("/") ? r.base + s : s;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of a list, starting at page 0: {list (absent when empty), has_more_page}. */
    static Map<String, Object> page(List<?> all, int p) {
        int from = Math.max(0, p) * PAGE;
        List<Object> part = new ArrayList<Object>();
        for (int k = from; k < all.size() && k < from + PAGE; k++) part.add(all.get(k));
        return obj("list", part.isEmpty() ? null : part, "has_more_page", from + PAGE < all.size());
    }

    Map<String, Object> prod(Req r, Map<String, Object> w) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "cn_name", "en_name", "sku", "price", "sale_price", "quantity", "status", "sell_type", "use_userdiscount", "volume", "year"})
            m.put(k, w.get(k));
        m.put("img", abs(r, State.str(w, "img")));
        m.put("detail_url", r.base + "/product/" + State.num(w, "id") + ".html");
        m.put("url", m.get("detail_url"));
        m.put("collected", r.user != null && r.user.collects.contains(State.num(w, "id")) ? 1 : 0);
        return m;
    }

    List<Object> prods(Req r, List<Map<String, Object>> ws) {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> w : ws) if (w != null) l.add(prod(r, w));
        return l;
    }

    List<Object> table(Req r, String key) {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> t : st.list(key)) {
            Map<String, Object> m = new LinkedHashMap<String, Object>(t);
            String img = abs(r, t.containsKey("img") ? State.str(t, "img") : "/img/" + key + State.num(t, "id") + ".png");
            m.put("img", img);
            m.put("img_all", img);
            m.put("imgAll", img);
            l.add(m);
        }
        return l;
    }

    // ---- dispatch ----

    Map<String, Object> call(Req r) {
        String path = r.path;
        if (path.startsWith("/account/") || path.startsWith("/qq/") || path.startsWith("/wx/") || path.startsWith("/device/")) return account(r, path);
        if (path.startsWith("/homepage/") || path.startsWith("/search/") || path.startsWith("/product/")) return catalog(r, path);
        if (path.startsWith("/cart/")) return cart(r, path);
        if (path.startsWith("/order/") || path.startsWith("/express/") || path.startsWith("/alipay/") || path.startsWith("/tenpay/")) return order(r, path);
        return other(r, path);
    }

    Map<String, Object> loginData(Req r, User u) {
        if (u.inviter == 0 && r.num("inviter", 0) != 0 && r.num("inviter", 0) != u.id && st.users.containsKey((long) r.num("inviter", 0)))
            u.inviter = r.num("inviter", 0);
        if (r.get("deviceID").length() > 0) {
            List<CartLine> guest = st.carts.remove("d:" + r.get("deviceID"));
            if (guest != null) for (CartLine l : guest) st.addToCart(st.cart("u:" + u.id), l.pid, l.num);
        }
        return ok(obj("x-vino-http-key", st.login(u), "userid", String.valueOf(u.id), "nick", u.nick, "mobile", u.mobile, "header", u.header));
    }

    static boolean mobile(String m) {
        return m.matches("1\\d{10}");
    }

    Map<String, Object> account(Req r, String path) {
        User u = r.user;
        if (path.equals("/device/androidRegister.do")) {
            if (r.get("token").length() == 0) return fail("缺少推送令牌");
            st.pushTokens.put(r.get("token"), u == null ? 0L : u.id);
            return ok(null);
        }
        String mobile = r.get("mobile");
        if (path.equals("/account/p-login.do")) {
            if (!mobile(mobile)) return fail("请输入正确的手机号");
            st.sendSms("login", mobile);
            return ok(null);
        }
        if (path.equals("/account/p-login-done.do")) {
            if (!st.checkSms("login", mobile, r.get("code"))) return fail("验证码错误或已过期");
            User found = st.userByMobile(mobile);
            if (found == null) {
                found = st.newUser();
                found.mobile = mobile;
                found.nick = "用户" + mobile.substring(7);
            }
            return loginData(r, found);
        }
        if (path.equals("/qq/sso/login.do") || path.equals("/wx/sso/login.do")) {
            boolean qq = path.startsWith("/qq");
            String given = r.get(qq ? "openid" : "code"), openid = (qq ? "" : "wx") + given;
            if ((qq && r.get("token").length() == 0) || given.length() == 0) return fail("授权失败");
            for (User x : st.users.values()) if (openid.equals(qq ? x.qqOpenid : x.wxOpenid)) return loginData(r, x);
            User x = st.newUser();
            String tail = openid.substring(Math.max(0, openid.length() - 4));
            if (qq) { x.qqOpenid = openid; x.qqNick = "QQ用户" + tail; x.nick = x.qqNick; }
            else { x.wxOpenid = openid; x.wxNick = "微信用户" + tail; x.nick = x.wxNick; }
            return loginData(r, x);
        }
        if (u == null) return fail("请先登录");
        if (path.equals("/account/p-bind.do") || path.equals("/account/p-bind-done.do")) {
            if (!mobile(mobile)) return fail("请输入正确的手机号");
            User other = st.userByMobile(mobile);
            if (other != null && other != u) return fail("该手机号已绑定其他账号");
            if (path.equals("/account/p-bind.do")) {
                st.sendSms("bind", mobile);
                return ok(null);
            }
            if (!st.checkSms("bind", mobile, r.get("code"))) return fail("验证码错误或已过期");
            u.mobile = mobile;
            return ok(null);
        }
        if (path.equals("/qq/sso/bind.do") || path.equals("/wx/sso/bind.do")) {
            boolean qq = path.startsWith("/qq");
            String given = r.get(qq ? "openid" : "code"), openid = (qq ? "" : "wx") + given;
            if (given.length() == 0) return fail("授权失败");
            for (User x : st.users.values()) if (x != u && openid.equals(qq ? x.qqOpenid : x.wxOpenid)) return fail("该账号已绑定其他用户");
            String tail = openid.substring(Math.max(0, openid.length() - 4));
            if (qq) {
                u.qqOpenid = openid;
                u.qqNick = "QQ用户" + tail;
                return ok(obj("qq_nick", u.qqNick, "header", u.header));
            }
            u.wxOpenid = openid;
            u.wxNick = "微信用户" + tail;
            // The WeChat bind task reads the answer's fields at the top level, not under "data".
            return obj("state", "ok", "wx_nick", u.wxNick, "header", u.header);
        }
        if (path.equals("/account/getUserInfo.do")) {
            Map<String, Object> rank = st.rankFor(u.score);
            Map<String, Object> id = obj("is_expert", u.expert, "is_member", rank != null,
                    "grade", rank == null ? "" : rank.get("grade"), "title", rank == null ? (u.expert ? "达人" : "") : rank.get("title"),
                    "status", u.memberStatus, "rank_id", rank == null ? 0 : State.num(rank, "rank_id"), "score", u.score,
                    "link_url", "/browser?url=" + java.net.URLEncoder.encode(r.base + "/expert/home.html?uid=" + u.id));
            return ok(obj("nick", u.nick, "birthday", u.birthday, "qq_nick", u.qqNick, "mobile", u.mobile, "wx_nick", u.wxNick,
                    "header", u.header, "email", u.email, "address_link", r.base + "/address.html", "identity", id));
        }
        if (path.equals("/account/setNickname.do")) {
            String n = r.get("nickname");
            if (n.length() == 0 || n.length() > 20) return fail("昵称需为1到20个字");
            u.nick = n;
            return ok(null);
        }
        if (path.equals("/account/setEmail.do")) {
            if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("邮箱格式不正确");
            u.email = r.get("email");
            return ok(null);
        }
        if (path.equals("/account/setBirthday.do")) {
            if (r.get("birthday").length() == 0) return fail("请选择生日");
            u.birthday = r.get("birthday");
            return ok(null);
        }
        if (path.equals("/account/getHeaderSignature.do")) {
            Upload up = new Upload();
            up.userId = u.id;
            up.filename = "/avatar/" + u.id + "_" + st.id() + ".jpg";
            String bucket = State.str(st.settings, "upload_bucket");
            String policy = java.util.Base64.getEncoder().encodeToString(Json.write(obj("bucket", bucket, "save-key", up.filename,
                    "expiration", State.now() + 1800)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            up.signature = md5(policy + "&" + bucket + u.id);
            st.uploads.put(policy, up);
            return ok(obj("policy", policy, "bucket", bucket, "signature", up.signature, "filename", up.filename));
        }
        if (path.equals("/account/setHeader.do")) {
            for (Upload up : st.uploads.values())
                if (up.userId == u.id && up.done && up.filename.equals(r.get("header"))) {
                    u.header = r.base + up.filename;
                    return ok(obj("header", u.header));
                }
            return fail("头像尚未上传");
        }
        return null;
    }

    /** The upload the UpYun stand-in makes: multipart with policy, signature and the file. */
    Map<String, Object> upload(Req r) {
        Upload up = st.uploads.get(r.get("policy"));
        if (up == null || !up.signature.equals(r.get("signature")) || r.file == null || r.file.length == 0)
            return obj("code", 401, "message", "policy or signature invalid", "state", "failed", "msg", "上传失败");
        st.files.put(up.filename, r.file);
        up.done = true;
        return obj("code", 200, "message", "ok", "url", up.filename, "state", "ok", "data", obj("url", r.base + up.filename));
    }

    Map<String, Object> catalog(Req r, String path) {
        User u = r.user;
        if (path.equals("/homepage/indexV2.do")) {
            List<Object> banners = new ArrayList<Object>();
            int v = 0;
            for (Map<String, Object> b : st.list("banners"))
                banners.add(obj("img", abs(r, State.str(b, "img")), "url", abs(r, State.str(b, "url")), "caption", b.get("caption"),
                        "type", State.num(b, "type"), "vorder", ++v));
            List<Object> topics = new ArrayList<Object>();
            for (Map<String, Object> t : st.list("topics")) {
                Map<String, Object> m = obj("template", t.get("template"), "title", t.get("title"));
                List<Object> l = new ArrayList<Object>();
                if (t.get("products") != null)
                    for (Object id : (List<Object>) t.get("products")) {
                        Map<String, Object> w = st.wine(((Number) id).intValue());
                        if (w != null && !Boolean.FALSE.equals(w.get("online"))) l.add(prod(r, w));
                    }
                if (t.get("list") != null)
                    for (Map<String, Object> e : (List<Map<String, Object>>) t.get("list"))
                        l.add(obj("img", abs(r, State.str(e, "img")), "caption", e.get("caption"), "url", abs(r, State.str(e, "url"))));
                if (!"filter".equals(t.get("template"))) m.put("list", l);
                topics.add(m);
            }
            List<Map<String, Object>> all = st.online();
            return ok(obj("banner", banners, "products", prods(r, all.subList(0, Math.min(PAGE, all.size()))), "topics", topics));
        }
        if (path.equals("/homepage/wineList.do")) {
            Map<String, Object> pg = page(prods(r, st.online()), r.num("p", 0));
            return ok(pg);
        }
        if (path.equals("/homepage/red.do")) {
            long ts = r.num("ts", 0);
            int face = 0;
            for (Message m : visible(u)) if (m.timeStamp > ts) face++;
            String key = cartKey(r);
            return ok(obj("red", obj("face", face, "cart", key == null ? 0 : st.cart(key).size())));
        }
        if (path.equals("/homepage/getBootinfo.do")) {
            Map<String, Object> data = obj("ts", st.bootTs);
            if (r.num("ts", 0) < st.bootTs) {
                List<Object> pics = new ArrayList<Object>();
                for (Map<String, Object> s : st.list("startup"))
                    pics.add(obj("img", s.get("img"), "start_time", State.time(st.bootTs + 86400L * State.num(s, "from_days"), "yyyy-MM-dd HH:mm:ss"),
                            "end_time", State.time(st.bootTs + 86400L * State.num(s, "to_days"), "yyyy-MM-dd HH:mm:ss"),
                            "sc", s.get("sc"), "click_url", abs(r, State.str(s, "click_url")), "open_with", State.num(s, "open_with"),
                            "duration", State.num(s, "duration")));
                data.put("startup_pics", obj("url_prefix", r.base + "/img/", "data", pics));
            }
            return ok(data);
        }
        if (path.equals("/search/go.do")) {
            List<Object> l = prods(r, st.search(r.p));
            int from = (Math.max(1, r.num("p", 1)) - 1) * PAGE;
            return ok(new ArrayList<Object>(l.subList(Math.min(from, l.size()), Math.min(from + PAGE, l.size()))));
        }
        if (path.equals("/search/count.do")) return ok(st.search(r.p).size());
        if (path.equals("/search/all.do")) {
            List<String> years = new ArrayList<String>(), vol = new ArrayList<String>();
            List<Integer> vs = new ArrayList<Integer>();
            for (Map<String, Object> w : st.online()) {
                if (!years.contains(State.str(w, "year"))) years.add(State.str(w, "year"));
                if (!vs.contains(State.num(w, "volume"))) vs.add(State.num(w, "volume"));
            }
            Collections.sort(vs);
            for (Integer x : vs) vol.add(String.valueOf(x));
            Collections.sort(years, Collections.reverseOrder());
            return ok(obj("prices", st.seed.get("prices"), "volume", vol, "types", table(r, "types"), "years", years,
                    "country", table(r, "countries"), "brands", table(r, "brands"), "category", table(r, "varieties"), "places", table(r, "places")));
        }
        if (path.equals("/search/brands.do")) return ok(table(r, "brands"));
        if (path.equals("/search/categories.do")) return ok(table(r, "varieties"));
        if (path.equals("/search/country.do")) return ok(table(r, "countries"));
        if (path.equals("/search/types.do")) return ok(table(r, "types"));
        if (path.equals("/search/places.do")) return ok(table(r, "places"));
        if (path.equals("/search/hotwords.do")) {
            List<Object> l = new ArrayList<Object>();
            for (Object w : (List<Object>) st.seed.get("hotwords")) l.add(obj("word", w));
            return ok(l);
        }
        if (u == null) return fail("请先登录");
        if (path.equals("/product/collect.do")) {
            int pid = r.num("pid", 0);
            if (st.wine(pid) == null) return fail("商品不存在");
            if (r.get("isCancel").equals("true")) u.collects.remove(pid);
            else u.collects.add(pid);
            return ok(null);
        }
        if (path.equals("/product/collections.do")) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Integer id : u.collects) l.add(0, st.wine(id));
            return ok(page(prods(r, l), r.num("p", 0)));
        }
        return null;
    }

    List<Message> visible(User u) {
        List<Message> l = new ArrayList<Message>();
        for (Message m : st.messages) if (m.userId == 0 || (u != null && m.userId == u.id)) l.add(m);
        return l;
    }

    String cartKey(Req r) {
        if (r.user != null) return "u:" + r.user.id;
        return r.device == null || r.device.length() == 0 ? null : "d:" + r.device;
    }

    Map<String, Object> snapshot(Req r, List<CartLine> cart) {
        List<Object> items = new ArrayList<Object>();
        int money = 0, number = 0;
        for (CartLine l : cart) {
            Map<String, Object> w = st.wine(l.pid);
            Map<String, Object> m = prod(r, w);
            m.put("product_number", l.num);
            m.put("checked", l.checked);
            m.put("is_online", !Boolean.FALSE.equals(w.get("online")));
            m.put("notify", State.num(w, "quantity") == 0 ? 1 : 0);
            items.add(m);
            if (st.counts(l)) {
                money += State.num(w, "sale_price") * l.num;
                number += l.num;
            }
        }
        return obj("order_url", r.base + "/order/checkout.html", "items", items, "money", money + "元", "number", String.valueOf(number));
    }

    Map<String, Object> cart(Req r, String path) {
        String key = cartKey(r);
        if (key == null) return fail("请先登录");
        List<CartLine> cart = st.cart(key);
        int pid = r.num("pid", 0);
        CartLine line = st.line(cart, pid);
        if (path.equals("/cart/add.do")) {
            if (!st.addToCart(cart, pid, r.num("num", 1))) return fail("商品库存不足或已下架");
        } else if (path.equals("/cart/change.do")) {
            if (line == null) return fail("购物车中没有该商品");
            int n = r.num("num", 0);
            if (n < 1) return fail("数量至少为1");
            if (n > State.num(st.wine(pid), "quantity")) return fail("库存不足");
            line.num = n;
        } else if (path.equals("/cart/checkItem.do")) {
            if (line == null) return fail("购物车中没有该商品");
            line.checked = r.get("checked").equals("true");
        } else if (path.equals("/cart/checkAll.do")) {
            for (CartLine l : cart) l.checked = r.get("checked").equals("true");
        } else if (path.equals("/cart/remove.do")) {
            if (line == null) return fail("购物车中没有该商品");
            cart.remove(line);
        } else if (!path.equals("/cart/list.do")) {
            return null;
        }
        return ok(snapshot(r, cart));
    }

    Map<String, Object> item(Req r, Order o, Map<String, Object> g, int k) {
        Map<String, Object> w = st.wine(State.num(g, "id"));
        return obj("id", o.id * 100 + k, "order_id", o.id, "product_id", g.get("id"), "cn_name", g.get("cn_name"), "en_name", g.get("en_name"),
                "sku", g.get("sku"), "product_number", g.get("product_number"), "price", g.get("price"), "sale_price", g.get("sale_price"),
                "is_gift", 0, "volume", g.get("volume"), "ctime", o.ctime, "img", abs(r, (String) g.get("img")), "detail_url", r.base + "/product/" + g.get("id") + ".html",
                "quantity", w == null ? 0 : w.get("quantity"));
    }

    Map<String, Object> orderJson(Req r, Order o) {
        List<Object> goods = new ArrayList<Object>();
        int units = 0;
        for (Map<String, Object> g : o.goods) {
            goods.add(item(r, o, g, goods.size()));
            units += State.num(g, "product_number");
        }
        long left = o.status == 1 ? Math.max(0, o.expiredTime - State.now()) : 0;
        return obj("id", o.id, "order_sn", o.sn, "order_status", o.status, "shipping_status", o.shipped(),
                "pay_status", o.paid(), "order_money", o.money, "shipping_fee", o.shippingFee, "ctime", o.ctime,
                "productNums", units, "goods", goods, "receiver", o.receiver, "mobile", o.mobile, "province", o.province, "city", o.city,
                "district", o.district, "address", o.address, "bonus", o.bonus, "integration", o.integration, "inv_title", o.invTitle,
                "inv_type", o.invType, "postscript", o.postscript, "left_time", o.status == 1 ? String.valueOf(left / 60) : null,
                "left_second", o.status == 1 ? left : null, "pay_time", o.payTime, "expired_time", o.status == 51 ? o.expiredTime : 0,
                "cancel_time", o.status == 52 ? o.cancelTime : 0, "payment_method", o.paymentMethod,
                "route", o.routes.isEmpty() ? null : obj("remark", o.routes.get(o.routes.size() - 1).get("remark")));
    }

    Order own(Req r, String key) {
        String v = r.get(key);
        Order o = null;
        try {
            o = st.orders.get(Long.parseLong(v));
        } catch (NumberFormatException e) {
            // not an id
        }
        if (o == null) o = st.orderBySn(v);
        return o == null || o.deleted || o.userId != r.user.id ? null : o;
    }

    static boolean bucket(String s, int status) {
        if (s.equals("1")) return status == 1;
        if (s.equals("6")) return status >= 6 && status <= 20;
        if (s.equals("22")) return status >= 21 && status <= 30;
        if (s.equals("31")) return status >= 31 && status <= 50;
        return true;
    }

    Map<String, Object> order(Req r, String path) {
        User u = r.user;
        if (u == null) return fail("请先登录");
        List<Order> mine = new ArrayList<Order>();
        for (Order o : st.orders.values()) if (o.userId == u.id && !o.deleted) mine.add(0, o);
        if (path.equals("/order/create.do")) {
            String[] err = new String[1];
            Order o = st.createOrder(u, r.p, err);
            if (o == null) return fail(err[0]);
            return ok(obj("orderid", o.id, "order_sn", o.sn, "money", o.money, "sell_type", State.num(o.goods.get(0), "sell_type")));
        }
        if (path.equals("/order/preBuy.do")) {
            int total = 0, discounted = 0;
            for (CartLine l : st.cart("u:" + u.id)) {
                if (!st.counts(l)) continue;
                Map<String, Object> w = st.wine(l.pid);
                total += State.num(w, "sale_price") * l.num;
                if (State.num(w, "use_userdiscount") == 1) discounted += State.num(w, "sale_price") * l.num;
            }
            if (total == 0) return fail("请选择有货的商品");
            List<Map<String, Object>> ranks = st.list("ranks");
            int need = ranks.isEmpty() ? 0 : State.num(ranks.get(0), "min_score") - u.score - total;
            if (st.rankFor(u.score) != null || need <= 0) return obj("state", "ok");
            return ok(obj("save_money", discounted * st.setting("member_discount") / 100, "addition_money", need));
        }
        if (path.equals("/order/show.do")) {
            List<Object> l = new ArrayList<Object>();
            for (Order o : mine) if (bucket(r.get("status"), o.status)) l.add(orderJson(r, o));
            return ok(l);
        }
        if (path.equals("/order/getOrderNumber.do") || path.equals("/order/getNotPayNums.do")) {
            int n = 0, picking = 0, shipped = 0;
            for (Order o : mine) {
                if (bucket("1", o.status)) n++;
                if (bucket("6", o.status)) picking++;
                if (bucket("22", o.status)) shipped++;
            }
            if (path.equals("/order/getNotPayNums.do")) return ok(obj("notPayNums", n));
            return ok(obj("new", n, "picking", picking, "shipped", shipped));
        }
        Order o = own(r, path.startsWith("/order/") || path.startsWith("/express/") ? "orderId" : "payOrderID");
        if (o == null) return fail("订单不存在");
        if (path.equals("/order/detail.do")) return ok(orderJson(r, o));
        if (path.equals("/order/cancel.do")) {
            if (o.status != 1) return fail("该订单不能取消");
            st.close(o, 52);
            return ok(null);
        }
        if (path.equals("/order/delete.do")) {
            if (o.status != 51 && o.status != 52) return fail("只能删除已关闭的订单");
            o.deleted = true;
            return ok(null);
        }
        if (path.equals("/order/buyAgain.do")) {
            int added = 0;
            for (Map<String, Object> g : o.goods) if (st.addToCart(st.cart("u:" + u.id), State.num(g, "id"), State.num(g, "product_number"))) added++;
            return added == 0 ? fail("商品已售罄或已下架") : ok(null);
        }
        if (path.equals("/express/routeRequest.do")) {
            String status = o.status == 1 ? "待付款" : o.status <= 20 ? "待发货" : o.status == 31 ? "已签收" : o.status <= 50 ? "运输中" : "已关闭";
            List<Object> routes = new ArrayList<Object>(o.routes);
            Collections.reverse(routes);
            return ok(obj("routes", routes.isEmpty() ? null : routes, "info", obj("status", status, "shipping_company", o.shippingCompany,
                    "mailNo", o.mailNo, "telephone", State.str(st.settings, "service_phone"))));
        }
        boolean paid = o.paid();
        if (path.endsWith("/payResult.do")) return paid ? ok(o.vipResult) : fail(o.status == 1 ? "订单尚未支付" : "订单已关闭");
        if (o.status != 1) return fail(paid ? "订单已支付" : "订单已关闭");
        if (path.equals("/alipay/payData.do")) {
            o.paymentMethod = "支付宝";
            String spec = "partner=\"" + State.str(st.settings, "alipay_partner") + "\"&out_trade_no=\"" + o.sn + "\"&subject=\"订单" + o.sn
                    + "\"&total_fee=\"" + o.money + ".00\"&notify_url=\"" + r.base + "/alipay/notify.do\"";
            // The sign is the MD5 hex of the spec, while sign_type says RSA. Alipay's mobile pay
            // checks an RSA signature of the order string under that sign_type.
            return ok(obj("paySpec", spec, "sign", md5(spec), "sign_type", "RSA"));
        }
        if (path.equals("/tenpay/prepay.do")) {
            o.paymentMethod = "微信支付";
            Map<String, Object> d = obj("appid", State.str(st.settings, "wx_appid"), "partnerid", State.str(st.settings, "wx_partnerid"),
                    "prepayid", "wx" + o.sn + st.code(6), "noncestr", st.code(16), "timestamp", String.valueOf(State.now()), "package", "Sign=WXPay");
            // The sign is the upper-case MD5 of these fields written as JSON in insertion order,
            // with no merchant key. WeChat Pay's app-pay sign is the upper-case MD5 of the fields
            // sorted by name as key=value pairs joined by "&", with the merchant key appended.
            d.put("sign", md5(Json.write(d)).toUpperCase());
            return ok(d);
        }
        return null;
    }

    int awardsToday(User u) {
        String day = State.time(State.now(), "yyyy-MM-dd");
        int n = 0;
        for (Points p : u.points) if ((p.source == 4 || p.source == 5) && State.time(p.ctime, "yyyy-MM-dd").equals(day)) n++;
        return n;
    }

    /** Gives the points of an evaluation or share unless today's limit is reached. */
    Map<String, Object> award(User u, int points, int source, String desc, String link, int actionsToday) {
        boolean max = awardsToday(u) >= st.setting("daily_award_limit");
        if (!max) st.addPoints(u, points, 1, source, desc);
        return obj("linkUrl", link, "integrationQuantity", max ? 0 : points, "shareCount", actionsToday, "maxLimit", max);
    }

    int actionsToday(User u) {
        String day = State.time(State.now(), "yyyy-MM-dd");
        int n = 0;
        for (Evaluation e : st.evaluations) if (e.userId == u.id && State.time(e.ctime, "yyyy-MM-dd").equals(day)) n++;
        for (Share s : st.shares) if (s.userId == u.id && State.time(s.ctime, "yyyy-MM-dd").equals(day)) n++;
        return n;
    }

    Map<String, Object> script(Req r, Map<String, Object> s, String link) {
        return ok(obj("title", s.get("title"), "desc", s.get("desc"), "pic_Url", abs(r, State.str(s, "img")), "link_Url", link,
                "circle", State.str(s, "title") + " " + State.str(s, "desc")));
    }

    /**
     * Privileges as the screens read them: a row for each one held (seed status not 0), with the
     * number it shows: "share" the caller's invited friends, the others their seed value (the
     * birthday coupon's is its amount in yuan).
     */
    List<Object> privileges(Object seeded, User u) {
        int invited = 0;
        if (u != null) for (User x : st.users.values()) if (x.inviter == u.id) invited++;
        List<Object> l = new ArrayList<Object>();
        if (seeded instanceof List) for (Map<String, Object> p : (List<Map<String, Object>>) seeded)
            if (State.num(p, "status") != 0) l.add(obj("privilege", p.get("privilege"), "status", "share".equals(p.get("privilege")) ? invited : p.get("status")));
        return l;
    }

    Map<String, Object> other(Req r, String path) {
        User u = r.user;
        if (path.equals("/member/getInfos.do")) {
            List<Object> l = new ArrayList<Object>();
            for (Map<String, Object> k : st.list("ranks"))
                l.add(obj("title", k.get("title"), "rank_id", k.get("rank_id"), "min_score", k.get("min_score"), "max_score", k.get("max_score"),
                        "grade", k.get("grade"), "privileges", privileges(k.get("privileges"), u)));
            return ok(obj("list", l));
        }
        if (path.equals("/share/getScript.do")) {
            Map<String, Object> w = st.wine(r.num("id", 0));
            if (r.get("type").equals("11") || w == null) return script(r, State.map(st.seed.get("share_app")), r.base + "/download.html");
            return script(r, obj("title", w.get("cn_name"), "desc", w.get("en_name"), "img", w.get("img")), r.base + "/product/" + w.get("id") + ".html");
        }
        if (path.equals("/message/getList.do")) {
            long ts = r.num("ts", 0), max = ts;
            List<Object> l = new ArrayList<Object>();
            for (Message m : visible(u)) {
                if (m.timeStamp <= ts) continue;
                max = Math.max(max, m.timeStamp);
                Map<String, Object> w = st.wine(m.productId);
                l.add(0, obj("type", m.type, "message", m.message, "detail_url", abs(r, m.url), "img_url", abs(r, m.img), "desc", m.desc,
                        "time_stamp", m.timeStamp, "product_cn_name", w == null ? null : w.get("cn_name"), "product_en_name", w == null ? null : w.get("en_name"),
                        "sale_price", w == null ? 0 : w.get("sale_price"), "collect_price", w == null ? 0 : w.get("price"), "detail_info", m.desc,
                        "open_with", m.openWith, "open_type", m.openType));
            }
            return ok(obj("list", l.isEmpty() ? null : l, "ts", max));
        }
        if (u == null) return fail("请先登录");
        if (path.equals("/coupon/getAllCoupons.do")) {
            List<Object> l = new ArrayList<Object>();
            for (Coupon c : u.coupons)
                l.add(obj("id", c.id, "user_id", u.id, "coupon_id", c.couponId, "used_time", c.usedTime, "order_id", c.orderId, "ctime", c.ctime,
                        "status", st.couponStatus(c), "type_name", c.typeName, "type_money", c.typeMoney, "send_type", c.sendType,
                        "use_end_date", c.useEndDate, "info", c.info));
            return ok(l);
        }
        if (path.equals("/member/getInfo.do")) {
            Map<String, Object> rank = st.rankFor(u.score);
            return ok(obj("is_member", rank != null, "privileges", privileges(rank == null ? null : rank.get("privileges"), u),
                    "current", obj("score", u.score, "rank_id", rank == null ? 0 : State.num(rank, "rank_id"), "status", u.memberStatus,
                            "share_url", r.base + "/member/share.html?uid=" + u.id)));
        }
        Map<String, Object> inv = State.map(st.seed.get("invite"));
        if (path.startsWith("/invite/")) {
            List<Object> rewards = new ArrayList<Object>();
            int earned = 0;
            for (User x : st.users.values()) {
                if (x.inviter != u.id) continue;
                boolean bought = false;
                for (Order o : st.orders.values()) bought |= o.userId == x.id && o.settled;
                if (bought) earned += State.num(inv, "reward");
                String who = x.mobile != null ? x.mobile.substring(0, 3) + "****" + x.mobile.substring(7) : x.nick;
                rewards.add(0, obj("source", who, "status", bought ? "已下单" : "已注册", "bonous", State.num(inv, "reward") + "元"));
            }
            if (path.equals("/invite/getSummary.do"))
                return ok(obj("bonous_number", String.valueOf(earned), "summary_desc", "已邀请" + rewards.size() + "位好友",
                        "bonous_desc", inv.get("bonous_desc"), "invite_desc", inv.get("invite_desc")));
            if (path.equals("/invite/getDetail.do")) return ok(obj("levels", inv.get("levels"), "bonous", page(rewards, r.num("p", 0))));
            if (path.equals("/invite/getShareScript.do")) return script(r, inv, r.base + "/invite/join.html?inviter=" + u.id);
        }
        if (path.equals("/expert/getExpertPrivilege.do")) {
            return ok(obj("privileges", privileges(u.expert ? st.seed.get("expert_privileges") : null, u), "current", obj("share_url", r.base + "/expert/home.html?uid=" + u.id)));
        }
        if (path.equals("/expert/getIntegrationList.do")) {
            List<Object> l = new ArrayList<Object>();
            int type = r.num("type", 0);
            for (Points p : u.points)
                if (type == 0 || p.type == type)
                    l.add(0, obj("id", p.id, "userId", p.userId, "quantity", p.quantity, "type", p.type, "source", p.source, "acceptorId", p.acceptorId,
                            "desc", p.desc, "ctime", State.time(p.ctime, "yyyy-MM-dd HH:mm:ss")));
            int total = st.pointsBalance(u), per = Math.max(1, st.setting("points_per_yuan"));
            Map<String, Object> d = page(l, r.num("page", 0));
            d.put("totalIntegration", total);
            d.put("totalAmount", total % per == 0 ? String.valueOf(total / per) : String.format("%.1f", total / (double) per));
            return ok(d);
        }
        if (path.equals("/expert/getMyRecommendList.do")) {
            Set<Integer> ids = new LinkedHashSet<Integer>();
            List<List<Integer>> acts = new ArrayList<List<Integer>>();
            for (Evaluation e : st.evaluations) if (e.userId == u.id) acts.add(Collections.singletonList(e.productId));
            for (Share s : st.shares) if (s.userId == u.id) acts.add(s.ids);
            for (int k = acts.size() - 1; k >= 0; k--) ids.addAll(acts.get(k));
            List<Map<String, Object>> ws = new ArrayList<Map<String, Object>>();
            for (Integer id : ids) ws.add(st.wine(id));
            return ok(page(prods(r, ws), r.num("page", 0)));
        }
        if (path.equals("/expert/getOtherRecommend.do")) {
            List<Object> l = new ArrayList<Object>();
            for (Evaluation e : st.evaluations) {
                User x = st.users.get(e.userId);
                if (e.productId != r.num("productId", -1) || x == null || x == u) continue;
                int n = 0;
                for (Evaluation f : st.evaluations) if (f.userId == x.id) n++;
                Map<String, Object> rank = st.rankFor(x.score);
                l.add(0, obj("id", e.id, "user_id", x.id, "product_id", e.productId, "info", e.info, "ctime", e.ctime, "uptime", e.uptime,
                        "brief", e.info.length() > 30 ? e.info.substring(0, 30) + "…" : e.info, "nickName", x.nick, "headerUrl", x.header == null ? "" : x.header,
                        "title", rank != null ? rank.get("title") : x.expert ? "达人" : "", "recommendNumbers", String.valueOf(n)));
            }
            return ok(page(l, r.num("page", 0)));
        }
        if (path.equals("/expert/getVinoEvaluateProductList.do")) {
            Set<Integer> ids = new LinkedHashSet<Integer>();
            for (Order o : st.orders.values()) if (o.userId == u.id && o.settled) for (Map<String, Object> g : o.goods) ids.add(State.num(g, "id"));
            ids.addAll(u.collects);
            List<Object> l = new ArrayList<Object>();
            for (Integer id : ids) {
                Map<String, Object> w = st.wine(id);
                int n = 0;
                for (Evaluation e : st.evaluations) if (e.productId == id) n++;
                l.add(obj("id", id, "cn_name", w.get("cn_name"), "en_name", w.get("en_name"), "sale_price", w.get("sale_price"),
                        "img", abs(r, State.str(w, "img")), "count", n, "detail_url", r.base + "/product/" + id + ".html"));
            }
            return ok(page(l, r.num("page", 0)));
        }
        if (path.equals("/expert/writeVinoEvaluate.do")) {
            if (!u.expert) return fail("成为达人后才能发表品鉴");
            Map<String, Object> w = st.wine(r.num("productId", 0));
            if (w == null) return fail("商品不存在");
            if (r.get("info").length() == 0) return fail("请填写推荐理由");
            Evaluation e = new Evaluation();
            e.id = st.id();
            e.userId = u.id;
            e.productId = State.num(w, "id");
            e.info = r.get("info");
            e.ctime = e.uptime = State.now();
            st.evaluations.add(e);
            return ok(award(u, st.setting("evaluate_points"), 4, "品鉴" + w.get("cn_name"), r.base + "/evaluate/" + e.id + ".html", actionsToday(u)));
        }
        if (path.equals("/expert/shareVino.do")) {
            Share s = new Share();
            for (String id : r.get("ids").split(",")) {
                try {
                    if (st.wine(Integer.parseInt(id.trim())) != null) s.ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    // skip
                }
            }
            if (s.ids.isEmpty()) return fail("请选择要分享的酒");
            s.id = st.id();
            s.userId = u.id;
            s.type = r.num("type", 4);
            s.info = r.get("info");
            s.ctime = State.now();
            st.shares.add(s);
            Map<String, Object> first = st.wine(s.ids.get(0));
            String title = u.nick + "分享了" + s.ids.size() + "款好酒";
            String desc = s.info.length() > 0 ? s.info : State.str(first, "cn_name");
            Map<String, Object> d = award(u, st.setting("share_points"), 5, "分享" + s.ids.size() + "款酒", r.base + "/share/" + s.id + ".html", actionsToday(u));
            d.putAll(obj("title", title, "desc", desc, "picUrl", abs(r, State.str(first, "img")), "circle", title + " " + desc));
            return ok(d);
        }
        return null;
    }
}
