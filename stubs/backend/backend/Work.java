// Stand-in for the app's server: the technician's and the merchant's own side. Work profile and its audit
// papers, staff of a merchant, bank cards, income from paid orders and withdrawals.
package backend;

import static backend.Accounts.auth;
import static backend.Accounts.side;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

import backend.Backend.Fail;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Work {

    private Work() {
    }

    static JsonObject card(Store s, JsonObject c) {
        JsonObject o = c.deepCopy();
        for (JsonObject bank : s.banks) {
            if (str(bank, "bank_id").equals(str(c, "bank_id"))) {
                o.add("bank_info", bank);
                o.addProperty("bank_name", str(bank, "bank_name"));
                o.addProperty("bank_logo", str(bank, "bank_logo"));
            }
        }
        return o;
    }

    /** Paid orders credited to the account, as income lines (OrderRegister). */
    static List<JsonObject> income(Store s, Account a, boolean notWithdrawnOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            if (a.id.equals(str(o, "paid_to")) && (!notWithdrawnOnly || str(o, "is_cash").equals("0"))) {
                out.add(0, obj("log_id", str(o, "order_id"), "order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"),
                        "order_amount", str(o, "amount"), "user_money", str(o, "amount"), "work_amount", str(o, "amount"),
                        "frozen_money", "0.00", "percentage", "0", "tax_rate", "0", "is_cash", str(o, "is_cash"),
                        "change_desc", str(o, "cat_name"), "change_time", time(str(o, "pay_time")), "create_time", time(str(o, "pay_time")),
                        "uid", a.id, "user_id", str(o, "user_id"), "change_type", "1"));
            }
        }
        return out;
    }

    /** Paid warranty orders the account sold (its id or mobile given as the referrer), as income lines (YanbaoIncome). */
    static List<JsonObject> insuranceIncome(Store s, Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            if (referrer(a, o) && str(o, "pay_status").equals("2")) {
                out.add(0, obj("log_id", str(o, "order_id"), "order_id", str(o, "order_id"), "order_sn", str(o, "order_sn"),
                        "order_amount", str(o, "amount"), "user_money", str(o, "amount"), "frozen_money", "0.00", "tax_rate", "0",
                        "is_cash", str(o, "is_cash"), "change_desc", str(o, "cat_name"), "change_time", time(str(o, "pay_time")),
                        "create_time", time(str(o, "pay_time")), "uid", a.id, "user_id", str(o, "user_id"), "change_type", "2"));
            }
        }
        return out;
    }

    /** Whether a warranty order names the account (its id or mobile) as its referrer. */
    static boolean referrer(Account a, JsonObject o) {
        String referrer = str(o, "re_mobile");
        return str(o, "insurance").equals("1") && !referrer.isEmpty() && (referrer.equals(a.id) || referrer.equals(str(a.u, "mobile")));
    }

    /** A time the store keeps in epoch seconds, as the account lists show it ("yyyy-MM-dd HH:mm:ss"). */
    static String time(String epochSeconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(epochSeconds) * 1000));
        } catch (NumberFormatException e) {
            return epochSeconds;
        }
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("user/center/app_index_work", r -> {
            Account a = auth(s, r);
            return ok(s.userInfo(a, side(a)));
        });

        b.on("user/profile/app_work_edit_post", r -> {
            Account a = auth(s, r);
            JsonObject w = s.work(a, side(a));
            for (String k : new String[]{"user_nicename", "sex", "address", "qu_address"}) {
                if (r.p.containsKey(k)) {
                    a.u.addProperty(k, r.get(k));
                }
            }
            for (String k : new String[]{"company_name", "introduction", "id_umber", "tel", "ipcode_j", "ipcode_w", "jdcate", "jdcate_ids",
                    "qu_address", "city", "city_name", "district_name"}) {
                if (r.p.containsKey(k)) {
                    w.addProperty(k, r.get(k));
                }
            }
            w.addProperty("user_name", str(a.u, "user_nicename"));
            return ok("保存成功", s.userInfo(a, side(a)));
        });

        // Submitting the papers for audit: categories, names, settlement account.
        b.on("user/profile/app_work_edit_post2", r -> {
            Account a = auth(s, r);
            JsonObject w = s.work(a, side(a));
            w.addProperty("jdcate_ids", r.need("jdcate_ids", "请选择服务类型"));
            w.addProperty("company_name", r.get("company_name"));
            if (!r.get("user_nicename").isEmpty()) {
                a.u.addProperty("user_nicename", r.get("user_nicename"));
                w.addProperty("user_name", r.get("user_nicename"));
            }
            if (!r.get("account_number").isEmpty()) {
                s.bankCards.removeIf(c -> str(c, "id").equals(r.get("account_id")) && str(c, "user_id").equals(a.id));
                s.bankCards.add(obj("id", s.newId(), "user_id", a.id, "account_name", r.get("account_name"), "account_number",
                        r.get("account_number"), "bank_id", r.get("bank_id"), "open_bank_name", r.get("open_bank_name"), "mobile", str(a.u, "mobile")));
            }
            w.addProperty("state", "1");
            w.addProperty("tijiaotime", Store.now());
            return ok("提交成功，请等待审核", null);
        });

        Backend.Action papers = r -> {
            Account a = auth(s, r);
            if (r.files.isEmpty()) {
                throw new Fail("请选择图片");
            }
            JsonObject w = s.work(a, side(a));
            String list = r.get("a").equals("app_zhizhao_upload") ? "img_url" : "certificate";
            JsonArray into = r.get("first_pic").equals("1") ? new JsonArray() : w.getAsJsonArray(list);
            JsonArray added = new JsonArray();
            Orders.photos(s, r, added, "work");
            for (int i = 0; i < added.size(); i++) {
                added.get(i).getAsJsonObject().addProperty("work_id", str(w, "work_id"));
                into.add(added.get(i));
            }
            w.add(list, into);
            return ok("上传成功", null);
        };
        b.on("user/profile/app_zhizhao_upload", papers);
        b.on("user/profile/app_user_work_certificate", papers);

        // A merchant's technicians, with how many open orders each has.
        b.on("user/bespeak/app_work_f_id", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (Account staff : s.accounts.values()) {
                JsonObject w = staff.works.get("3");
                if (w != null && str(w, "f_id").equals(a.id)) {
                    JsonObject m = s.maintainer(staff, "3");
                    int busy = 0;
                    for (JsonObject o : s.orders.values()) {
                        if (staff.id.equals(str(o, "user_master_id")) && Arrays.asList("1", "2", "7").contains(str(o, "order_status"))) {
                            busy++;
                        }
                    }
                    m.addProperty("count_order", String.valueOf(busy));
                    out.add(m);
                }
            }
            return page(out, r);
        });

        b.on("user/bespeak/update_master_taking", r -> {
            Account a = auth(s, r);
            Account staff = s.accounts.get(r.get("work_id"));
            if (staff == null) {
                staff = s.byWork(r.get("work_id"));
            }
            if (staff == null || !staff.works.containsKey("3") || !(str(staff.works.get("3"), "f_id").equals(a.id) || staff == a)) {
                throw new Fail("该员工不存在");
            }
            staff.works.get("3").addProperty("is_taking", r.get("is_taking").equals("1") ? "1" : "0");
            return ok("设置成功", null);
        });

        // ---- bank cards

        b.on("user/Api/app_get_bank", r -> ok(s.banks));

        b.on("user/Api/app_user_bank_add", r -> {
            Account a = auth(s, r);
            JsonObject c = obj("id", s.newId(), "user_id", a.id, "account_name", r.need("account_name", "请输入持卡人姓名"),
                    "account_number", r.need("account_number", "请输入卡号"), "bank_id", r.need("bank_id", "请选择银行"),
                    "open_bank_name", r.get("open_bank_name"), "mobile", r.get("mobile"));
            s.bankCards.add(c);
            return ok("添加成功", card(s, c));
        });

        b.on("user/Api/app_user_bank_list", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.bankCards) {
                if (str(c, "user_id").equals(a.id)) {
                    out.add(card(s, c));
                }
            }
            return page(out, r);
        });

        b.on("user/Api/app_user_bank_delete", r -> {
            Account a = auth(s, r);
            return s.bankCards.removeIf(c -> str(c, "id").equals(r.get("id")) && str(c, "user_id").equals(a.id))
                    ? ok("删除成功", null) : fail("银行卡不存在");
        });

        b.on("user/Api/app_lately_user_bank_info", r -> {
            Account a = auth(s, r);
            JsonObject last = null;
            for (JsonObject c : s.bankCards) {
                if (str(c, "user_id").equals(a.id)) {
                    last = c;
                }
            }
            return last == null ? fail("请先添加银行卡") : ok(card(s, last));
        });

        // ---- income and withdrawals

        b.on("user/center/app_index_work_pay", r -> page(income(s, auth(s, r), false), r));
        b.on("user/center/app_index_work_tixians", r -> page(income(s, auth(s, r), true), r));
        b.on("user/center/insurance_withdraw_money", r -> page(insuranceIncome(s, auth(s, r)), r));
        b.on("user/center/insurance_total_money", r -> {
            double sum = 0;
            for (JsonObject line : insuranceIncome(s, auth(s, r))) {
                sum += Double.parseDouble(str(line, "order_amount"));
            }
            return ok(obj("total_amount", String.format(Locale.ROOT, "%.2f", sum)));
        });

        b.on("user/Api/app_account_add", r -> {
            Account a = auth(s, r);
            JsonObject card = null;
            for (JsonObject c : s.bankCards) {
                if (str(c, "id").equals(r.get("user_bank_id")) && str(c, "user_id").equals(a.id)) {
                    card = c;
                }
            }
            if (card == null) {
                throw new Fail("请选择银行卡");
            }
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (String id : r.get("order_ids").split(",")) {
                JsonObject o = s.orders.get(id.trim());
                if (o == null || !a.id.equals(str(o, "paid_to")) || !str(o, "is_cash").equals("0")) {
                    throw new Fail("订单不可提现");
                }
                sum += Double.parseDouble(str(o, "amount"));
            }
            if (sum <= 0 || Math.abs(sum - Double.parseDouble(r.get("amount").isEmpty() ? "0" : r.get("amount"))) > 0.005) {
                throw new Fail("提现金额有误");
            }
            for (String id : r.get("order_ids").split(",")) {
                s.orders.get(id.trim()).addProperty("is_cash", "1");
            }
            for (JsonObject line : income(s, a, false)) {
                if (("," + r.get("order_ids") + ",").replace(" ", "").contains("," + str(line, "order_id") + ",")) {
                    lines.add(line);
                }
            }
            double left = Double.parseDouble(str(a.u, "user_money")) - sum;
            a.u.addProperty("user_money", String.format(Locale.ROOT, "%.2f", left));
            JsonObject w = s.work(a, side(a));
            w.addProperty("dixian_amount", String.format(Locale.ROOT, "%.2f", Double.parseDouble(str(w, "dixian_amount")) + sum));
            JsonObject x = obj("id", s.newId(), "user_id", a.id, "amount", String.format(Locale.ROOT, "%.2f", sum), "account_number", str(card, "account_number"),
                    "account_name", str(card, "account_name"), "open_bank_name", str(card, "open_bank_name"), "add_time", time(Store.now()),
                    "is_paid", "0", "user_money", String.format(Locale.ROOT, "%.2f", left), "admin_note", "");
            x.add("account_order_list", lines);
            s.withdrawals.add(0, x);
            return ok("申请成功", null);
        });

        b.on("user/Api/app_get_account_list", r -> {
            Account a = auth(s, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.withdrawals) {
                if (str(x, "user_id").equals(a.id)) {
                    out.add(x);
                }
            }
            return page(out, r);
        });

        b.on("user/Api/app_get_account_info", r -> {
            Account a = auth(s, r);
            for (JsonObject x : s.withdrawals) {
                if (str(x, "id").equals(r.get("id")) && str(x, "user_id").equals(a.id)) {
                    return ok(x);
                }
            }
            return fail("无数据");
        });
    }
}
