// Stand-in for the app's server: its database, kept in memory. Accounts (one per mobile or WeChat openid, with
// the customer's fields and a work profile per further role: "3" technician, "4" merchant), issued tokens and SMS
// codes, orders, vouchers, messages, evaluations, and the catalogue that reset() puts back.
package backend;

import static backend.Backend.obj;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    static final class Account {
        final String id;
        String password = "";
        /** The technician / merchant side last logged in with ("3" / "4"), which calls without a user_type act on. */
        String side = "";
        /** The fields of the app's User bean (and of UserInfo's common part). */
        final JsonObject u = new JsonObject();
        /** role "3" / "4" → work profile (work_id, company_name, star, isAudit, f_id, ...). */
        final Map<String, JsonObject> works = new LinkedHashMap<>();

        Account(String id) {
            this.id = id;
        }
    }

    final SecureRandom random = new SecureRandom();
    int nextId;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** mobile → {code, purpose (register/forget/add)}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, JsonObject> weixinCodes = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> scores = new ArrayList<>();
    final List<JsonObject> couponLogs = new ArrayList<>();
    final List<JsonObject> bankCards = new ArrayList<>();
    final List<JsonObject> withdrawals = new ArrayList<>();
    // catalogue
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> brands = new ArrayList<>();
    final Map<String, List<String>> faults = new HashMap<>();
    final Map<String, List<String>> cities = new LinkedHashMap<>();
    final List<JsonObject> ads = new ArrayList<>();
    final Map<String, JsonObject> versions = new HashMap<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> banks = new ArrayList<>();
    final List<String> cancelReasons = new ArrayList<>();
    final List<JsonObject> activities = new ArrayList<>();

    Store() {
        clear();
    }

    void clear() {
        nextId = 1000;
        for (Map<?, ?> m : List.of(accounts, tokens, sms, weixinCodes, orders, uploads, faults, cities, versions)) {
            m.clear();
        }
        for (List<?> l : List.of(feedback, messages, comments, scores, couponLogs, bankCards, withdrawals,
                categories, brands, ads, coupons, banks, cancelReasons, activities)) {
            l.clear();
        }
        seed();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    static String now() {
        return String.valueOf(java.time.Instant.now().getEpochSecond());
    }

    static String date(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (!mobile.isEmpty() && mobile.equals(str(a.u, "mobile"))) {
                return a;
            }
        }
        return null;
    }

    Account newAccount(String mobile, String password, String nickname) {
        Account a = new Account(newId());
        a.u.addProperty("id", a.id);
        a.u.addProperty("user_login", mobile);
        a.u.addProperty("mobile", mobile);
        a.u.addProperty("user_nicename", nickname);
        a.u.addProperty("avatar", "");
        a.u.addProperty("sex", "0");
        a.u.addProperty("qu_address", "");
        a.u.addProperty("address", "");
        a.u.addProperty("last_login_ip", "");
        a.u.addProperty("last_login_time", date("yyyy-MM-dd HH:mm:ss"));
        a.u.addProperty("create_time", date("yyyy-MM-dd HH:mm:ss"));
        a.u.addProperty("score", "0");
        a.u.addProperty("user_money", "0.00");
        a.u.addProperty("user_type", "2");
        a.u.addProperty("openid", "");
        accounts.put(a.id, a);
        setPassword(a, password);
        return a;
    }

    /** user_pass, the key the app sends with every call, is derived from the password: a new password voids it. */
    void setPassword(Account a, String password) {
        a.password = password;
        a.u.addProperty("user_pass", md5(a.id + ":" + password));
    }

    /** The work profile of a role, made on first use (not yet audited). */
    JsonObject work(Account a, String role) {
        JsonObject w = a.works.get(role);
        if (w == null) {
            w = obj("work_id", newId(), "uid", a.id, "user_type", role, "company_name", "", "user_name", str(a.u, "user_nicename"),
                    "star", "5", "state", "0", "isAudit", "0", "isVip", "0", "f_id", "0", "job_number", "", "is_taking", "1",
                    "jdcate", "", "jdcate_ids", "", "brand", "", "city", "", "city_name", "", "district_name", "",
                    "ipcode_j", "", "ipcode_w", "", "introduction", "", "description", "", "tel", "", "id_umber", "",
                    "dixian_amount", "0.00", "order_amount", "0.00", "order_count", "0", "frozen_money", "0.00",
                    "user_rank_name", "普通会员", "tijiaotime", now());
            w.add("img_url", new JsonArray());
            w.add("certificate", new JsonArray());
            a.works.put(role, w);
        }
        return w;
    }

    /** UserInfo of the technician / merchant side: the account's fields with the role's work profile over them. */
    JsonObject userInfo(Account a, String role) {
        JsonObject o = a.u.deepCopy();
        JsonObject w = work(a, role);
        for (Map.Entry<String, JsonElement> e : w.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("id", a.id);
        o.addProperty("user_type", role);
        o.addProperty("user_money", str(a.u, "user_money"));
        JsonArray types = new JsonArray();
        JsonArray list = new JsonArray();
        for (String id : str(w, "jdcate_ids").split(",")) {
            JsonObject c = category(id.trim());
            if (c != null) {
                types.add(obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name")));
                list.add(c);
            }
        }
        o.add("serviceType", types);
        o.add("jdcate_list", list);
        JsonObject card = null;
        for (JsonObject c : bankCards) {
            if (str(c, "user_id").equals(a.id)) {
                card = c;
            }
        }
        o.add("bank_ka", card == null ? null : Work.card(this, card));
        return o;
    }

    /** A technician or merchant as the customer's lists show one (Maintainer / MaintainerNearby). */
    JsonObject maintainer(Account a, String role) {
        JsonObject o = work(a, role).deepCopy();
        o.addProperty("user_name", str(a.u, "user_nicename"));
        o.addProperty("avatar", str(a.u, "avatar"));
        o.addProperty("mobile", str(a.u, "mobile"));
        o.addProperty("qu_address", str(a.u, "qu_address").isEmpty() ? str(o, "qu_address") : str(a.u, "qu_address"));
        o.addProperty("address", str(a.u, "address"));
        JsonArray imgs = o.getAsJsonArray("img_url");
        o.addProperty("img_url", imgs.size() == 0 ? "" : str(imgs.get(0).getAsJsonObject(), "img_url"));
        o.remove("certificate");
        int count = 0;
        for (JsonObject ord : orders.values()) {
            if (a.id.equals(str(ord, "user_master_id")) || a.id.equals(str(ord, "user_company_id"))) {
                count++;
            }
        }
        o.addProperty("order_count", String.valueOf(count));
        return o;
    }

    Account byWork(String workId) {
        for (Account a : accounts.values()) {
            for (JsonObject w : a.works.values()) {
                if (str(w, "work_id").equals(workId)) {
                    return a;
                }
            }
        }
        return null;
    }

    String roleOfWork(Account a, String workId) {
        for (Map.Entry<String, JsonObject> e : a.works.entrySet()) {
            if (str(e.getValue(), "work_id").equals(workId)) {
                return e.getKey();
            }
        }
        return a.works.containsKey("4") ? "4" : "3";
    }

    String issueWeixinCode(String openid, String nickname) {
        String code = Long.toHexString(random.nextLong());
        weixinCodes.put(code, obj("openid", openid, "unionid", "u" + openid, "nickname", nickname, "headimgurl", "", "sex", "1"));
        return code;
    }

    // ---- messages

    /** A message to one account on one side ("2" customer, "3" technician, "4" merchant). */
    void message(String userId, String userType, String typeName, String title, String content, JsonObject order) {
        if (userId == null || userId.isEmpty() || userId.equals("0")) {
            return;
        }
        String id = newId();
        JsonObject m = obj("id", id, "msg_id", id, "mid", id, "user_id", userId, "user_type", userType, "type_name", typeName,
                "type_value", typeName, "title", title, "subtitle", title, "content", content, "is_read", "0", "link", "",
                "create_date", date("yyyy-MM-dd HH:mm:ss"), "createymd", date("yyyy-MM-dd"), "createtime", now());
        // type_info: the order (or evaluation) with its lists as JSON text, as the message beans read them; none is "".
        if (order != null) {
            JsonObject info = new JsonObject();
            for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                info.addProperty(e.getKey(), str(order, e.getKey()));
            }
            m.addProperty("order_id", str(order, "order_id"));
            m.add("type_info", info);
        } else {
            m.addProperty("type_info", "");
        }
        messages.add(0, m);
    }

    // ---- orders

    /** The pay platform's notice: the customer pays, earns points (1 a yuan), the merchant, else the technician, is credited. */
    boolean markPaid(String orderId, String how) {
        JsonObject o = orders.get(orderId);
        if (o == null || !str(o, "order_status").equals("3")) {
            return false;
        }
        boolean insurance = str(o, "insurance").equals("1");
        o.addProperty("order_status", insurance ? "0" : "4");
        o.addProperty("pay_status", "2");
        o.addProperty("pay_time", now());
        if (str(o, "pay_name").isEmpty()) {
            o.addProperty("pay_name", how);
        }
        Account c = accounts.get(str(o, "user_id"));
        if (insurance) {
            message(c.id, str(o, "buyer_type").isEmpty() ? "2" : str(o, "buyer_type"), "insurance", "延保订单已支付", "延保订单" + str(o, "order_sn") + "已支付，审核中", o);
            return true;
        }
        int used = parse(str(o, "integral"));
        int earned = parse(str(o, "amount"));
        int score = parse(str(c.u, "score")) - used;
        if (used > 0) {
            scores.add(0, obj("score_id", newId(), "user_id", c.id, "order_id", orderId, "order_sn", str(o, "order_sn"),
                    "add_time", date("yyyy-MM-dd HH:mm:ss"), "score", "-" + used, "sy_score", String.valueOf(score), "remark", "订单抵扣"));
        }
        score += earned;
        c.u.addProperty("score", String.valueOf(score));
        scores.add(0, obj("score_id", newId(), "user_id", c.id, "order_id", orderId, "order_sn", str(o, "order_sn"),
                "add_time", date("yyyy-MM-dd HH:mm:ss"), "score", "+" + earned, "sy_score", String.valueOf(score), "remark", "订单消费"));
        for (JsonObject log : couponLogs) {
            if (str(log, "cl_id").equals(str(o, "coupon_log_id"))) {
                log.addProperty("status", "1");
            }
        }
        Account paid = accounts.get(str(o, str(o, "user_company_id").equals("0") ? "user_master_id" : "user_company_id"));
        if (paid != null) {
            paid.u.addProperty("user_money", String.format(Locale.ROOT, "%.2f", Double.parseDouble(str(paid.u, "user_money"))
                    + Double.parseDouble(str(o, "amount"))));
            o.addProperty("paid_to", paid.id);
            // The income total the account screens show beside the balance.
            JsonObject w = work(paid, str(o, "user_company_id").equals("0") ? "3" : "4");
            w.addProperty("order_amount", String.format(Locale.ROOT, "%.2f", Double.parseDouble(str(w, "order_amount"))
                    + Double.parseDouble(str(o, "amount"))));
        }
        Orders.notifyAll(this, o, "已支付");
        return true;
    }

    static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- catalogue

    JsonObject category(String id) {
        for (JsonObject c : categories) {
            if (str(c, "cat_id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private void cat(String id, String parent, String name, String... faultNames) {
        categories.add(obj("cat_id", id, "parent", parent, "cat_name", name, "cat_img", "", "upload_desc", "请上传故障照片",
                "reference_price", parent.equals("0") ? "" : "50"));
        faults.put(id, List.of(faultNames));
    }

    private void seed() {
        cat("1", "0", "家电维修");
        cat("11", "1", "空调维修", "不制冷", "漏水", "噪音大", "其他故障");
        cat("12", "1", "洗衣机维修", "不脱水", "不进水", "其他故障");
        cat("13", "1", "冰箱维修", "不制冷", "结霜", "其他故障");
        cat("77", "0", "汽车服务");
        cat("78", "77", "汽车保养", "常规保养", "其他");
        cat("82", "0", "延保服务");
        cat("83", "82", "空调延保");
        cat("84", "82", "冰箱延保");
        cat("90", "0", "家政保洁");
        cat("91", "90", "日常保洁", "全屋保洁", "厨房保洁");
        cat("95", "0", "管道疏通");
        cat("96", "95", "下水道疏通", "堵塞", "反味");
        String[][] b = {{"1", "格力", "1,11,12,13,82,83,84"}, {"2", "美的", "1,11,12,13,82,83,84"}, {"3", "海尔", "1,11,12,13,82,83,84"},
                {"4", "大众", "77,78"}};
        for (String[] x : b) {
            brands.add(obj("brand_id", x[0], "brand_name", x[1], "cat_ids", x[2]));
        }
        cities.put("南宁", List.of("青秀区", "兴宁区", "西乡塘区", "江南区", "良庆区"));
        cities.put("北京", List.of("东城区", "西城区", "朝阳区", "海淀区"));
        cities.put("上海", List.of("黄浦区", "徐汇区", "浦东新区"));
        cities.put("广州", List.of("越秀区", "天河区", "海珠区"));
        for (int i = 1; i <= 3; i++) {
            ads.add(obj("slide_id", String.valueOf(i), "type", "ads_home_gg", "slide_name", "活动" + i,
                    "slide_pic", "http://app.example/data/upload/ad/home" + i + ".png", "slide_url", "http://app.example/index.php?g=&m=article&a=index&id=" + i));
            ads.add(obj("slide_id", String.valueOf(10 + i), "type", "m_index", "slide_name", "推荐" + i,
                    "slide_pic", "http://app.example/data/upload/ad/m" + i + ".png", "slide_url", "http://app.example/index.php?g=&m=article&a=index&id=" + (10 + i)));
        }
        ads.add(obj("slide_id", "20", "type", "user_coupon", "slide_name", "领券中心", "slide_pic", "http://app.example/data/upload/ad/coupon.png", "slide_url", ""));
        for (String t : new String[]{"company_ad", "master_ad"}) {
            for (int i = 1; i <= 2; i++) {
                ads.add(obj("slide_id", t + i, "type", t, "slide_name", "商家公告" + i,
                        "slide_pic", "http://app.example/data/upload/ad/" + t + i + ".png", "slide_url", "http://app.example/index.php?g=&m=article&a=index&id=" + (20 + i)));
            }
        }
        for (String type : new String[]{"2", "3", "4"}) {
            versions.put(type, obj("update_version", "1.0", "download_url", "http://app.example/data/upload/apk/zxb.apk", "release_note", ""));
        }
        coupons.add(obj("cou_id", "1", "cate_name", "家电维修", "jdcate_id", "1", "content", "家电维修满100减10", "full_amount", "100",
                "minus_amount", "10", "time", "2099-12-31", "type", "1"));
        coupons.add(obj("cou_id", "2", "cate_name", "通用", "jdcate_id", "0", "content", "全场满50减5", "full_amount", "50",
                "minus_amount", "5", "time", "2099-12-31", "type", "1"));
        String[] bankNames = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行"};
        for (int i = 0; i < bankNames.length; i++) {
            banks.add(obj("bank_id", String.valueOf(i + 1), "bank_name", bankNames[i], "bank_logo", ""));
        }
        activities.add(obj("activity_id", "1", "activity_name", "下单支付返券", "activity_type", "1", "display", "1", "city", "",
                "activity_img", "", "activity_detimg", "", "start_date", "2020-01-01", "end_date", "2099-12-31", "start_time", "00:00",
                "end_time", "23:59", "strategy_name", "支付后返还代金券", "back_money", "10"));
        cancelReasons.addAll(List.of("用户协商", "缺少零配件", "临时有事", "其他原因"));
    }
}
