// Stand-in for the app's server: orders from booking to evaluation, seen from each side. Status: 0 new, 1 taken,
// 2 paused, 3 to pay, 4 paid (to evaluate), 5 evaluated, 6 cancelled by the customer, 7 the service side asks to
// cancel, 8 cancelled by the service side, 9 closed. Also payment (prepay parameters, paid check), vouchers, points,
// evaluations and replies, messages.
package backend;

import static backend.Accounts.auth;
import static backend.Accounts.side;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Orders {

    /** What a customer rates: name, form field, weight in percent. */
    static final String[][] CRITERIA = {{"服务态度", "fwtd", "30"}, {"服务质量", "fwzl", "40"}, {"服务速度", "fwsd", "30"}};

    private Orders() {
    }

    static JsonObject order(Store s, String id) {
        JsonObject o = s.orders.get(id);
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The order field naming the caller on its side: the customer, the technician or the merchant. */
    static String party(Account a, Req r) {
        String t = r.get("user_type");
        return t.equals("3") || t.equals("4") ? (side(a).equals("3") ? "user_master_id" : "user_company_id") : "user_id";
    }

    /** Open for grabbing: new, for nobody yet, not a warranty order. */
    static boolean open(JsonObject o) {
        return str(o, "order_status").equals("0") && str(o, "user_master_id").equals("0") && str(o, "user_company_id").equals("0")
                && !str(o, "insurance").equals("1");
    }

    static boolean isParty(Account a, JsonObject o) {
        return a.id.equals(str(o, "user_id")) || a.id.equals(str(o, "user_master_id")) || a.id.equals(str(o, "user_company_id"));
    }

    /** The caller's own order in one of the given states, for an action of the given side. */
    static JsonObject mine(Store s, Account a, Req r, String field, String states, String wrongState) {
        JsonObject o = order(s, r.get("order_id"));
        if (!a.id.equals(str(o, field))) {
            throw new Fail("无权操作此订单");
        }
        if (!Arrays.asList(states.split(",")).contains(str(o, "order_status"))) {
            throw new Fail(wrongState);
        }
        return o;
    }

    static String serviceField(Account a) {
        return side(a).equals("3") ? "user_master_id" : "user_company_id";
    }

    static void notifyAll(Store s, JsonObject o, String title) {
        String text = "订单" + str(o, "order_sn") + title;
        s.message(str(o, "user_id"), "2", "order", title, text, o);
        s.message(str(o, "user_master_id"), "3", "order", title, text, o);
        s.message(str(o, "user_company_id"), "4", "order", title, text, o);
    }

    /** The order with its technician (work), merchant (work_company), photos and maintenance items. */
    static JsonObject detail(Store s, JsonObject o) {
        JsonObject d = o.deepCopy();
        Account master = s.accounts.get(str(o, "user_master_id"));
        Account company = s.accounts.get(str(o, "user_company_id"));
        JsonObject work = master != null ? s.maintainer(master, "3") : company != null ? s.maintainer(company, "4") : null;
        d.add("work", work);
        d.add("work_company", company == null ? null : s.maintainer(company, "4"));
        d.addProperty("master_name", master == null ? "" : str(master.u, "user_nicename"));
        return d;
    }

    static List<JsonObject> list(Store s, String field, String id, String statuses) {
        List<String> want = statuses.isEmpty() ? null : Arrays.asList(statuses.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            if (id.equals(str(o, field)) && !str(o, "insurance").equals("1") && (want == null || want.contains(str(o, "order_status")))) {
                out.add(0, detail(s, o));
            }
        }
        return out;
    }

    /** "name|fee#name|fee" as the technician's form sends it. */
    static JsonArray items(String text) {
        JsonArray out = new JsonArray();
        for (String item : text.split("#")) {
            String[] p = item.split("\\|");
            if (p.length == 2 && !p[0].isEmpty()) {
                JsonObject w = obj("name", p[0], "charge", p[1], "weixiu", p[0]);
                w.addProperty("pirec", Double.parseDouble(p[1]));
                out.add(w);
            }
        }
        return out;
    }

    static void photos(Store s, Req r, JsonArray into, String folder) {
        for (String part : r.files.keySet()) {
            String name = folder + "/" + s.newId() + ".png";
            s.uploads.put(name, r.files.get(part));
            String url = "http://app.service.example/data/upload/" + name;
            into.add(obj("img_id", s.newId(), "img_url", url, "img_original", url, "thumb_url", url, "img_desc", ""));
        }
    }

    static JsonObject voucher(Store s, JsonObject log) {
        JsonObject c = null;
        for (JsonObject x : s.coupons) {
            if (str(x, "cou_id").equals(str(log, "cou_id"))) {
                c = x.deepCopy();
            }
        }
        c.addProperty("cl_id", str(log, "cl_id"));
        c.addProperty("status", str(log, "status"));
        // A holding's type is its state as the customer's voucher list draws it: 0 unused, 1 used, 2 expired.
        c.addProperty("type", str(log, "status"));
        return c;
    }

    /** The customer's unused vouchers that fit an amount and a category, largest saving first. */
    static List<JsonObject> usable(Store s, Account a, String amount, String catId) {
        double sum = amount.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(amount);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : s.couponLogs) {
            JsonObject v = voucher(s, log);
            if (str(log, "user_id").equals(a.id) && str(log, "status").equals("0") && Double.parseDouble(str(v, "full_amount")) <= sum
                    && (str(v, "jdcate_id").equals("0") || catId.isEmpty() || Catalog.inCategories(s, str(v, "jdcate_id"), catId))) {
                out.add(v);
            }
        }
        out.sort(Comparator.comparingDouble(v -> -Double.parseDouble(str(v, "minus_amount"))));
        return out;
    }

    /**
     * Prepay: fixes points and voucher on the order (a later try keeps those fixed, as the app shows them locked) and
     * the sum to pay (amount); order_amount stays the order's total.
     */
    static JsonObject prepay(Store s, Req r, String how) {
        Account a = auth(s, r);
        JsonObject o = mine(s, a, r, "user_id", "3", "订单当前不可支付");
        double amount = Double.parseDouble(str(o, "order_amount"));
        int score = !str(o, "integral").equals("0") ? Store.parse(str(o, "integral"))
                : r.get("is_score_pay").equals("1") ? Store.parse(r.get("score")) : 0;
        if (score < 0 || score > Store.parse(str(a.u, "score"))) {
            throw new Fail("积分不足");
        }
        String minus = "0";
        String clId = str(o, "coupon_log_id").equals("0") ? r.get("cl_id") : str(o, "coupon_log_id");
        if (!clId.isEmpty() && !clId.equals("0")) {
            JsonObject v = null;
            for (JsonObject u : usable(s, a, str(o, "order_amount"), str(o, "jdcate_id"))) {
                if (str(u, "cl_id").equals(clId)) {
                    v = u;
                }
            }
            if (v == null) {
                throw new Fail("代金券不可用");
            }
            // As the voucher lists send it: whole-number text, which the pay screen reads back.
            minus = str(v, "minus_amount");
        }
        double pay = Math.max(0.01, amount - score / 100.0 - Double.parseDouble(minus));
        o.addProperty("integral", String.valueOf(score));
        o.addProperty("coupon_log_id", clId.isEmpty() ? "0" : clId);
        o.addProperty("coupon_amount", minus);
        o.addProperty("amount", String.format(Locale.ROOT, "%.2f", pay));
        o.addProperty("pay_name", how);
        o.addProperty("pay_status", "1");
        return o;
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("user/bespeak/app_bespeak_post", r -> {
            Account a = auth(s, r);
            JsonObject cat = s.category(r.any("jdcate_id", "cat_id"));
            if (cat == null) {
                throw new Fail("请选择服务类型");
            }
            String names = r.any("name", "names");
            if (names.isEmpty() || r.get("mobile").isEmpty()) {
                throw new Fail("请填写联系人和电话");
            }
            if (r.get("address").isEmpty() && r.get("qu_address").isEmpty()) {
                throw new Fail("请填写服务地址");
            }
            String master = r.get("user_master_id").isEmpty() ? "0" : r.get("user_master_id");
            String company = r.get("user_company_id").isEmpty() ? "0" : r.get("user_company_id");
            if (!master.equals("0") && (s.accounts.get(master) == null || !s.accounts.get(master).works.containsKey("3"))) {
                throw new Fail("所选师傅不存在");
            }
            if (!company.equals("0") && (s.accounts.get(company) == null || !s.accounts.get(company).works.containsKey("4"))) {
                throw new Fail("所选商家不存在");
            }
            String brandName = "";
            for (JsonObject br : s.brands) {
                if (str(br, "brand_id").equals(r.get("brand_id"))) {
                    brandName = str(br, "brand_name");
                }
            }
            String id = s.newId();
            JsonObject o = obj("order_id", id, "order_sn", Store.date("yyyyMMddHHmmss") + s.digits(4), "user_id", a.id,
                    "order_status", "0", "confirm_status", "0", "jdcate_id", str(cat, "cat_id"), "cat_id", str(cat, "cat_id"),
                    "cat_name", str(cat, "cat_name"), "brand_id", r.get("brand_id"), "brand_name", brandName,
                    "guarantee_type", r.get("guarantee_type"), "names", names, "consignee", names, "mobile", r.get("mobile"),
                    "tel", r.get("mobile"), "address", r.get("address"), "qu_address", r.get("qu_address"),
                    "ipcode_j", r.get("ipcode_j"), "ipcode_w", r.get("ipcode_w"), "best_time", r.get("best_time"),
                    "how_oos", r.get("how_oos"), "order_type", r.get("order_type").isEmpty() ? "1" : r.get("order_type"),
                    "order_types", r.get("order_type"), "user_master_id", master, "user_company_id", company,
                    "city", r.any("city", "current_city"), "current_city", r.any("city", "current_city"), "country", "中国",
                    "province", "", "district", "", "activityid", r.get("activityid").isEmpty() ? "0" : r.get("activityid"),
                    "add_time", Store.now(), "add_times", Store.date("yyyy-MM-dd HH:mm:ss"), "amount", "0.00", "order_amount", "0.00",
                    "discount", "0", "integral", "0", "coupon_amount", "0.00", "coupon_log_id", "0", "pay_id", "", "pay_name", "",
                    "pay_status", "0", "pay_time", "", "confirm_time", "", "master_taking_time", "", "order_cancel_reason", "",
                    "from_ad", "0", "is_cash", "0", "service_detail", "",
                    "reference_price_url", "http://app.example/index.php?g=portal&m=jdcate&a=cate_money&cat_id=" + str(cat, "cat_id"));
            o.add("photo_list", new JsonArray());
            o.add("finish_photo_list", new JsonArray());
            o.add("maintenance_list", new JsonArray());
            o.add("partner_list", new JsonArray());
            s.orders.put(id, o);
            notifyAll(s, o, "新订单");
            return ok("下单成功", o);
        });

        // Photos of a booking (customer) or of an insurance order; parts of any name.
        b.on("user/bespeak/app_img_photo", r -> {
            Account a = auth(s, r);
            JsonObject o = order(s, r.get("order_id"));
            if (!isParty(a, o)) {
                throw new Fail("无权操作此订单");
            }
            photos(s, r, o.getAsJsonArray("photo_list"), "order");
            JsonObject answer = ok("上传成功", null);
            answer.addProperty("status", 1);
            return answer;
        });

        b.on("user/bespeak/finish_order_photo", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_master_id", "3", "订单状态错误");
            photos(s, r, o.getAsJsonArray("finish_photo_list"), "finish");
            return ok("上传成功", null);
        });

        b.on("user/bespeak/app_async_order_list", r -> {
            Account a = auth(s, r);
            return page(list(s, party(a, r), a.id, r.any("order_status", "status")), r);
        });

        b.on("user/bespeak/app_get_order_status_count", r -> {
            Account a = auth(s, r);
            return ok(obj("count", list(s, serviceField(a), a.id, r.get("status")).size()));
        });

        // Open orders near the technician / merchant (range in metres; order_by 0 distance, 1 visit time, 2 newest).
        b.on("user/bespeak/app_order_list", r -> {
            Account a = auth(s, r);
            JsonObject w = s.work(a, side(a));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                if (!open(o) || a.id.equals(str(o, "user_id"))) {
                    continue;
                }
                if (!str(w, "jdcate_ids").isEmpty() && !Catalog.inCategories(s, str(w, "jdcate_ids"), str(o, "jdcate_id"))) {
                    continue;
                }
                double d = Catalog.distance(r.get("ipcode_j"), r.get("ipcode_w"), str(o, "ipcode_j"), str(o, "ipcode_w"));
                if (!r.get("range").isEmpty() && r.num("range", 0) > 0 && (d < 0 || d > r.num("range", 0))) {
                    continue;
                }
                JsonObject x = detail(s, o);
                x.addProperty("distance", d < 0 ? 0 : Math.round(d));
                out.add(x);
            }
            String by = r.get("order_by");
            out.sort(by.equals("1") ? Comparator.comparing((JsonObject x) -> str(x, "best_time"))
                    : by.equals("2") ? Comparator.comparing((JsonObject x) -> -Long.parseLong(str(x, "add_time")))
                    : Comparator.comparingDouble((JsonObject x) -> x.get("distance").getAsDouble()));
            return page(out, r);
        });

        b.on("user/bespeak/app_order_detail", r -> {
            Account a = auth(s, r);
            JsonObject o = order(s, r.get("order_id"));
            if (!isParty(a, o) && !(open(o) && !a.works.isEmpty()) && !Work.referrer(a, o)) {
                throw new Fail("无权查看此订单");
            }
            return ok(detail(s, o));
        });

        b.on("user/bespeak/app_order_flase", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_id", "0,1,2", "订单当前不可取消");
            if (str(o, "insurance").equals("1")) {
                throw new Fail("订单当前不可取消");
            }
            o.addProperty("order_status", "6");
            notifyAll(s, o, "已被用户取消");
            return ok("取消成功", null);
        });

        b.on("user/api/app_user_confirm_cancel", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_id", "7", "订单当前不可取消");
            o.addProperty("order_status", "8");
            notifyAll(s, o, "已取消");
            return ok("操作成功", null);
        });

        b.on("user/api/app_user_order_activate", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_id", "8", "订单当前不可重新派发");
            o.addProperty("order_status", "0");
            o.addProperty("user_master_id", "0");
            o.addProperty("user_company_id", "0");
            o.addProperty("confirm_status", "0");
            o.addProperty("order_cancel_reason", "");
            return ok("已重新派发", null);
        });

        b.on("user/bespeak/app_order_yes_no", r -> {
            Account a = auth(s, r);
            return str(s.work(a, side(a)), "isAudit").equals("1") ? ok("可以接单", null) : fail("您的审核未通过，无权限接单！");
        });

        b.on("user/bespeak/app_order_rob", r -> {
            Account a = auth(s, r);
            String role = side(a);
            JsonObject w = s.work(a, role);
            if (!str(w, "isAudit").equals("1")) {
                throw new Fail("您的审核未通过，无权限接单！");
            }
            JsonObject o = order(s, r.get("order_id"));
            if (!open(o)) {
                throw new Fail("手慢了，订单已被抢");
            }
            if (role.equals("3")) {
                o.addProperty("user_master_id", a.id);
                o.addProperty("master_taking_time", Store.now());
                if (!str(w, "f_id").equals("0")) {
                    o.addProperty("user_company_id", str(w, "f_id"));
                }
            } else {
                o.addProperty("user_company_id", a.id);
            }
            // confirm_status: "1" taken by a merchant (its technician has yet to accept), "2" a technician works on it.
            o.addProperty("order_status", "1");
            o.addProperty("confirm_status", role.equals("3") ? "2" : "1");
            o.addProperty("confirm_time", Store.now());
            notifyAll(s, o, "已被接单");
            return ok("抢单成功", detail(s, o));
        });

        // A technician also accepts an order its merchant handed on (status 1, confirm_status 1): then it works on it (2).
        b.on("user/bespeak/app_confirm_order_taking", r -> {
            Account a = auth(s, r);
            boolean master = side(a).equals("3");
            JsonObject o = mine(s, a, r, serviceField(a), master ? "0,1" : "0", "订单当前不可接单");
            if (str(o, "confirm_status").equals("2")) {
                throw new Fail("订单当前不可接单");
            }
            o.addProperty("order_status", "1");
            o.addProperty("confirm_status", master ? "2" : "1");
            o.addProperty("confirm_time", Store.now());
            if (master) {
                o.addProperty("master_taking_time", Store.now());
            }
            notifyAll(s, o, "已被接单");
            return ok("接单成功", null);
        });

        b.on("user/bespeak/app_refuse_order_taking", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, serviceField(a), "0,1,2", "订单当前不可拒绝");
            o.addProperty("order_status", str(o, "order_status").equals("0") ? "8" : "7");
            o.addProperty("order_cancel_reason", (r.get("reason") + " " + r.get("description")).trim());
            notifyAll(s, o, str(o, "order_status").equals("8") ? "已被商家拒绝" : "商家申请取消");
            return ok("操作成功", null);
        });

        b.on("user/bespeak/app_order_stop_start", r -> {
            Account a = auth(s, r);
            boolean start = r.get("start").equals("1");
            JsonObject o = mine(s, a, r, serviceField(a), start ? "2" : "1", start ? "订单未暂停" : "订单当前不可暂停");
            o.addProperty("order_status", start ? "1" : "2");
            if (!start) {
                o.addProperty("order_cancel_reason", r.any("description", "reason"));
            }
            notifyAll(s, o, start ? "已恢复" : "已暂停");
            return ok("操作成功", null);
        });

        // A merchant hands its order to one of its technicians.
        b.on("user/bespeak/app_order_appoint", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_company_id", "0,1,2", "订单当前不可派单");
            Account staff = s.accounts.get(r.get("user_master_id"));
            if (staff == null || !staff.works.containsKey("3") || !str(staff.works.get("3"), "f_id").equals(a.id)) {
                throw new Fail("该员工不存在");
            }
            o.addProperty("user_master_id", staff.id);
            o.addProperty("master_taking_time", Store.now());
            o.addProperty("order_status", "1");
            o.addProperty("confirm_status", "1");
            s.message(staff.id, "3", "order", "新派单", "订单" + str(o, "order_sn") + "已派给您", o);
            s.message(str(o, "user_id"), "2", "order", "已派单", "订单" + str(o, "order_sn") + "已派师傅", o);
            return ok("派单成功", null);
        });

        b.on("user/api/get_order_cancel_option", r -> {
            auth(s, r);
            return ok(s.cancelReasons);
        });

        // The platform's standard charge for the order's service, which the technician's bill starts from.
        b.on("user/bespeak/wxjd", r -> {
            Account a = auth(s, r);
            JsonObject o = order(s, r.get("order_id"));
            if (!isParty(a, o)) {
                throw new Fail("无权操作此订单");
            }
            JsonObject cat = s.category(str(o, "jdcate_id"));
            String fee = cat == null || str(cat, "reference_price").isEmpty() ? "50" : str(cat, "reference_price");
            return ok("以上为平台参考收费，请按实际维修项目填写", items(str(o, "cat_name") + "|" + fee));
        });

        // The technician's bill: the order now waits for the customer's payment.
        b.on("user/bespeak/add_guzhang_app", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_master_id", "1", "订单当前不可提交");
            JsonArray items = items(r.get("fix_item"));
            double sum = 0;
            for (JsonElement e : items) {
                sum += e.getAsJsonObject().get("pirec").getAsDouble();
            }
            if (sum <= 0) {
                throw new Fail("服务金额不能全为0");
            }
            o.add("maintenance_list", items);
            JsonArray partners = new JsonArray();
            for (String p : r.get("partner").split("#")) {
                String[] x = p.split("\\|");
                if (x.length == 2 && !x[0].isEmpty()) {
                    partners.add(obj("name", x[0], "mobile", x[1]));
                }
            }
            o.add("partner_list", partners);
            o.addProperty("service_detail", r.get("service_detail"));
            o.addProperty("amount", String.format(Locale.ROOT, "%.2f", sum));
            o.addProperty("order_amount", String.format(Locale.ROOT, "%.2f", sum));
            o.addProperty("order_status", "3");
            notifyAll(s, o, "服务完成，待付款");
            return ok("提交成功", null);
        });

        b.on("user/pay/prepayid_for_wxpay", r -> {
            JsonObject o = prepay(s, r, "微信支付");
            String nonce = s.digits(16);
            JsonObject w = obj("appid", "stand-in-wechat-app", "partnerid", "1900000000", "prepayid", "wx" + str(o, "order_sn"),
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", Store.now(), "order_amount", str(o, "amount"));
            w.addProperty("sign", Store.md5(w.toString()));
            return ok(w);
        });

        b.on("user/pay/prepayid_for_alipay", r -> {
            JsonObject o = prepay(s, r, "支付宝");
            String q = "app_id=stand-in-alipay-app&method=alipay.trade.app.pay&out_trade_no=" + str(o, "order_sn")
                    + "&total_amount=" + str(o, "amount") + "&subject=" + str(o, "cat_name");
            return ok(obj("zhifuma", q + "&sign=" + Store.md5(q), "order_amount", str(o, "amount")));
        });

        // Paid once the pay platform said so (Backend.markPaid); the answer says whether a payback activity applies.
        b.on("user/pay/check_pay_status", r -> {
            Account a = auth(s, r);
            JsonObject o = order(s, r.get("order_id"));
            if (!isParty(a, o)) {
                throw new Fail("无权查看此订单");
            }
            if (!str(o, "pay_status").equals("2")) {
                throw new Fail("订单未支付");
            }
            String back = "0";
            for (JsonObject act : s.activities) {
                if (str(act, "activity_id").equals(str(o, "activityid"))) {
                    back = str(act, "back_money");
                }
            }
            return ok("支付成功", obj("is_insurance", str(o, "insurance").equals("1") ? "1" : "0", "activity_id", str(o, "activityid"), "amount", back));
        });

        // ---- vouchers and points

        b.on("user/coupon/app_coupon_list", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.coupons) {
                JsonObject v = c.deepCopy();
                v.addProperty("lingqu", "0");
                for (JsonObject log : s.couponLogs) {
                    if (str(log, "user_id").equals(a.id) && str(log, "cou_id").equals(str(c, "cou_id"))) {
                        v.addProperty("lingqu", "1");
                    }
                }
                out.add(v);
            }
            return page(out, r);
        });

        b.on("user/coupon/app_coupon_list_check", r -> {
            Account a = auth(s, r);
            for (JsonObject c : s.coupons) {
                boolean taken = false;
                for (JsonObject log : s.couponLogs) {
                    taken |= str(log, "user_id").equals(a.id) && str(log, "cou_id").equals(str(c, "cou_id"));
                }
                if (!taken) {
                    return ok("有可领取的优惠券", null);
                }
            }
            return fail("暂无可领取的优惠券");
        });

        b.on("user/coupon/app_coupon_add", r -> {
            Account a = auth(s, r);
            String cou = r.get("cou_id");
            boolean exists = false;
            for (JsonObject c : s.coupons) {
                exists |= str(c, "cou_id").equals(cou);
            }
            if (!exists) {
                throw new Fail("优惠券不存在");
            }
            for (JsonObject log : s.couponLogs) {
                if (str(log, "user_id").equals(a.id) && str(log, "cou_id").equals(cou)) {
                    throw new Fail("您已领取过该优惠券");
                }
            }
            s.couponLogs.add(obj("cl_id", s.newId(), "cou_id", cou, "user_id", a.id, "status", "0", "add_time", Store.now()));
            return ok("领取成功", null);
        });

        // status: 0 unused, 1 used, 2 expired.
        b.on("user/coupon/app_coupon_user_list", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : s.couponLogs) {
                if (str(log, "user_id").equals(a.id) && (r.get("status").isEmpty() || str(log, "status").equals(r.get("status")))) {
                    out.add(voucher(s, log));
                }
            }
            return page(out, r);
        });

        b.on("user/coupon/app_coupon_user_pay_list", r -> {
            Account a = auth(s, r);
            return page(usable(s, a, r.get("order_amount"), r.any("cat_id", "jdcate_id")), r);
        });

        b.on("user/coupon/app_coupon_user_pay_one", r -> {
            Account a = auth(s, r);
            List<JsonObject> list = usable(s, a, r.get("order_amount"), r.any("jdcate_id", "cat_id"));
            return list.isEmpty() ? fail("无数据") : ok(list.get(0));
        });

        b.on("user/bespeak/app_score_list", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.scores) {
                if (str(x, "user_id").equals(a.id)) {
                    out.add(x);
                }
            }
            return page(out, r);
        });

        // ---- evaluations

        b.on("user/bespeak/pinglun", r -> {
            auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (String[] x : CRITERIA) {
                JsonObject st = obj("pl_name", x[0], "pl_zhiduan", x[1]);
                st.addProperty("pl_bili", Integer.parseInt(x[2]));
                out.add(st);
            }
            return ok(out);
        });

        b.on("user/bespeak/add_comment_app", r -> {
            Account a = auth(s, r);
            JsonObject o = mine(s, a, r, "user_id", "4", "订单当前不可评价");
            JsonArray stars = new JsonArray();
            double score = 0;
            for (String[] x : CRITERIA) {
                double v = r.get(x[1]).isEmpty() ? 5 : Double.parseDouble(r.get(x[1]));
                JsonObject st = obj("pl_name", x[0], "pl_zhiduan", x[1]);
                st.addProperty("pl_bili", Integer.parseInt(x[2]));
                st.addProperty("scoresd", (int) Math.round(v));
                stars.add(st);
                score += v * Integer.parseInt(x[2]) / 100.0;
            }
            String id = s.newId();
            JsonObject c = obj("comment_id", id, "order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"), "user_id", a.id,
                    "user_name", str(a.u, "user_nicename"), "avatar", str(a.u, "avatar"), "add_time", Store.date("yyyy-MM-dd HH:mm:ss"),
                    "comment_rank", String.valueOf(Math.round(score)), "score", String.format(Locale.ROOT, "%.1f", score),
                    "content", r.need("content", "请输入评价内容"), "status", "1", "ip_address", "", "hide_username", "0",
                    "user_master_id", str(o, "user_master_id"), "user_company_id", str(o, "user_company_id"),
                    "qyhf_content", "", "hf_content", "", "hf_time", "", "json_arr", stars.toString(), "cat_name", str(o, "cat_name"));
            c.add("json_array", stars);
            c.add("photo_list", new JsonArray());
            s.comments.add(0, c);
            o.addProperty("order_status", "5");
            for (String side : new String[]{"user_master_id", "user_company_id"}) {
                Account w = s.accounts.get(str(o, side));
                if (w != null) {
                    String role = side.equals("user_master_id") ? "3" : "4";
                    List<JsonObject> all = Catalog.comments(s, w, role);
                    double avg = 0;
                    for (JsonObject x : all) {
                        avg += Double.parseDouble(str(x, "score")) / all.size();
                    }
                    s.work(w, role).addProperty("star", String.format(Locale.ROOT, "%.1f", avg));
                    s.message(w.id, role, "comment", "新评价", str(c, "content"), c);
                }
            }
            return ok("评价成功", c);
        });

        b.on("user/bespeak/app_comment_photo", r -> {
            Account a = auth(s, r);
            for (JsonObject c : s.comments) {
                if (str(c, "comment_id").equals(r.get("comment_id")) && str(c, "user_id").equals(a.id)) {
                    photos(s, r, c.getAsJsonArray("photo_list"), "comment");
                    return ok("上传成功", null);
                }
            }
            throw new Fail("评价不存在");
        });

        b.on("user/bespeak/app_comment_detailed", r -> {
            Account a = auth(s, r);
            JsonObject o = order(s, r.get("order_id"));
            if (!isParty(a, o)) {
                throw new Fail("无权查看此订单");
            }
            for (JsonObject c : s.comments) {
                if (str(c, "order_id").equals(str(o, "order_id"))) {
                    return ok(c);
                }
            }
            return fail("无数据");
        });

        // hf_type 0 all, 1 not replied, 2 replied (the merchant's reply is qyhf_content, the technician's hf_content).
        b.on("user/bespeak/app_comment_list", r -> {
            Account a = auth(s, r);
            String role = side(a);
            String reply = role.equals("4") ? "qyhf_content" : "hf_content";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Catalog.comments(s, a, role)) {
                String t = r.get("hf_type");
                if (t.isEmpty() || t.equals("0") || t.equals("1") == str(c, reply).isEmpty()) {
                    out.add(c);
                }
            }
            return page(out, r);
        });

        b.on("user/bespeak/app_comment_hf", r -> {
            Account a = auth(s, r);
            for (JsonObject c : s.comments) {
                if (str(c, "comment_id").equals(r.get("comment_id"))) {
                    boolean company = a.id.equals(str(c, "user_company_id")) && side(a).equals("4");
                    if (!company && !a.id.equals(str(c, "user_master_id"))) {
                        throw new Fail("无权回复此评价");
                    }
                    c.addProperty(company ? "qyhf_content" : "hf_content", r.need(company ? "qyhf_content" : "hf_content", "请输入回复内容"));
                    c.addProperty("hf_time", Store.now());
                    // The customer hears of it: a comment message about the evaluation, naming who replied (push type 3 / 4).
                    JsonObject info = c.deepCopy();
                    info.addProperty(company ? "user_company_name" : "user_master_name",
                            company ? str(s.work(a, "4"), "company_name") : str(a.u, "user_nicename"));
                    info.addProperty(company ? "user_company_avatar" : "user_master_avatar", str(a.u, "avatar"));
                    s.message(str(c, "user_id"), "2", "comment", "评价已回复", str(c, company ? "qyhf_content" : "hf_content"), info);
                    s.messages.get(0).addProperty("user_push_type", company ? "4" : "3");
                    return ok("回复成功", null);
                }
            }
            throw new Fail("评价不存在");
        });

        // ---- messages

        Backend.Action messages = r -> {
            Account a = auth(s, r);
            String type = r.get("user_type").isEmpty() ? "2" : r.get("user_type");
            if (!type.equals("2")) {
                type = side(a);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.messages) {
                if (str(m, "user_id").equals(a.id) && str(m, "user_type").equals(type)
                        && (r.any("type_name", "type").isEmpty() || str(m, "type_name").equals(r.any("type_name", "type")))
                        && (r.get("is_read").isEmpty() || str(m, "is_read").equals(r.get("is_read")))) {
                    out.add(m);
                }
            }
            return page(out, r);
        };
        b.on("user/Api/apppro_get_message_list", messages);
        b.on("user/Api/app_get_message_list", messages);

        Backend.Action read = r -> {
            Account a = auth(s, r);
            for (JsonObject m : s.messages) {
                if (str(m, "msg_id").equals(r.any("mid", "id", "msg_id")) && str(m, "user_id").equals(a.id)) {
                    m.addProperty("is_read", "1");
                    return ok("已读", null);
                }
            }
            throw new Fail("消息不存在");
        };
        b.on("user/Api/apppro_change_message_log", read);
        b.on("user/Api/app_change_message_log", read);
    }
}
