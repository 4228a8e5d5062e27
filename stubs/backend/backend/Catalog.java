// Stand-in for the app's server: what the home and booking screens read. Ads, service categories, brands,
// faults, cities and districts, activities, reference prices, and the technicians / merchants near a point or
// matching a search, with their pages and evaluations.
package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Catalog {

    private Catalog() {
    }

    static List<JsonObject> ads(Store s, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.ads) {
            if (str(a, "type").equals(type)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Metres between two points given as longitude (ipcode_j) and latitude (ipcode_w); -1 if one is unknown. */
    static double distance(String lng1, String lat1, String lng2, String lat2) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat1));
            double la2 = Math.toRadians(Double.parseDouble(lat2));
            double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether a category id or its parent is among a comma list of category ids. */
    static boolean inCategories(Store s, String ids, String catId) {
        JsonObject c = s.category(catId);
        String parent = c == null ? "" : str(c, "parent");
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && (id.trim().equals(catId) || id.trim().equals(parent))) {
                return true;
            }
        }
        return false;
    }

    /** Audited technicians (type 2) or merchants (type 1), nearest first, as MaintainerNearby. */
    static List<JsonObject> maintainers(Store s, Req r) {
        String role = r.get("type").equals("2") ? "3" : "4";
        List<JsonObject> out = new ArrayList<>();
        for (Account a : s.accounts.values()) {
            JsonObject w = a.works.get(role);
            if (w == null || !str(w, "isAudit").equals("1")) {
                continue;
            }
            if (!r.get("jdcate_id").isEmpty() && !inCategories(s, str(w, "jdcate_ids"), r.get("jdcate_id"))) {
                continue;
            }
            if (!r.get("brand_id").isEmpty() && !str(w, "brand").isEmpty() && !("," + str(w, "brand") + ",").contains("," + r.get("brand_id") + ",")) {
                continue;
            }
            JsonObject m = s.maintainer(a, role);
            String key = r.get("keyword");
            if (!key.isEmpty() && !(str(m, "user_name") + str(m, "company_name")).contains(key)) {
                continue;
            }
            double d = distance(r.get("ipcode_j"), r.get("ipcode_w"), str(w, "ipcode_j"), str(w, "ipcode_w"));
            m.addProperty("distance", String.valueOf(Math.max(0, Math.round(d))));
            m.addProperty("sort", d < 0 ? Double.MAX_VALUE : d);
            out.add(m);
        }
        out.sort(Comparator.comparingDouble(m -> m.get("sort").getAsDouble()));
        out.forEach(m -> m.remove("sort"));
        return out;
    }

    /** Evaluations of a technician or merchant, newest first. */
    static List<JsonObject> comments(Store s, Account a, String role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.comments) {
            if (a.id.equals(str(c, role.equals("3") ? "user_master_id" : "user_company_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Parent categories with their children: {cat_pid, cat_pname, child:[{cat_id, cat_name, cat_fid, reference_price}]};
     * reference_price is the address of the category's price page (cate_money), which the price lists open.
     */
    static JsonArray tree(Store s, String onlyIds) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.categories) {
            if (!str(p, "parent").equals("0")) {
                continue;
            }
            JsonArray child = new JsonArray();
            for (JsonObject c : s.categories) {
                if (str(c, "parent").equals(str(p, "cat_id")) && (onlyIds == null || inCategories(s, onlyIds, str(c, "cat_id")))) {
                    child.add(obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name"), "cat_fid", str(p, "cat_id"),
                            "reference_price", "http://app.example/index.php?g=portal&m=jdcate&a=cate_money&cat_id=" + str(c, "cat_id"),
                            "cat_img", str(c, "cat_img")));
                }
            }
            if (child.size() > 0) {
                out.add(obj("cat_pid", str(p, "cat_id"), "cat_pname", str(p, "cat_name"), "child", child));
            }
        }
        return out;
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("portal/index/index_flash_app_all", r -> {
            List<JsonObject> coupon = ads(s, "user_coupon");
            return ok(obj("ads_home_gg", Backend.GSON.toJsonTree(ads(s, "ads_home_gg")), "m_index", Backend.GSON.toJsonTree(ads(s, "m_index")),
                    "user_coupon", coupon.isEmpty() ? null : coupon.get(0)));
        });

        b.on("portal/index/index_flash_app", r -> {
            List<JsonObject> list = ads(s, r.get("type"));
            int limit = r.num("limit", list.size());
            return page(list.subList(0, Math.min(limit, list.size())), r);
        });

        b.on("portal/jdcate/cate_index", r -> {
            String parent = r.any("parent", "cat_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.categories) {
                if (str(c, "parent").equals(parent.isEmpty() ? "0" : parent)) {
                    // each with its sub-categories, which the service item pickers list under it
                    JsonObject o = c.deepCopy();
                    JsonArray child = new JsonArray();
                    for (JsonObject k : s.categories) {
                        if (str(k, "parent").equals(str(c, "cat_id"))) {
                            child.add(k);
                        }
                    }
                    o.add("child", child);
                    list.add(o);
                }
            }
            return page(list, r);
        });

        b.on("portal/jdcate/app_get_city_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String c : s.cities.keySet()) {
                list.add(obj("city", c, "city_name", c));
            }
            return page(list, r);
        });

        b.on("portal/jdcate/city_open_access", r -> {
            String city = r.any("city_name", "city").replace("市", "");
            return s.cities.containsKey(city) ? ok("已开通", null) : fail("您当前所选城市暂未开通服务");
        });

        b.on("portal/jdcate/city_area_list", r -> {
            List<String> areas = s.cities.get(r.any("city", "city_name").replace("市", ""));
            if (areas == null) {
                throw new Fail("暂未开通");
            }
            List<JsonObject> list = new ArrayList<>();
            for (String a : areas) {
                list.add(obj("region_name", a));
            }
            return page(list, r);
        });

        b.on("portal/jdcate/brand_index", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject br : s.brands) {
                if (r.get("cat_id").isEmpty() || inCategories(s, str(br, "cat_ids"), r.get("cat_id"))) {
                    list.add(obj("brand_id", str(br, "brand_id"), "brand_name", str(br, "brand_name")));
                }
            }
            return page(list, r);
        });

        b.on("user/center/company_brand_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            Account a = s.byWork(r.get("work_id"));
            String own = a == null ? "" : str(a.works.get(s.roleOfWork(a, r.get("work_id"))), "brand");
            for (JsonObject br : s.brands) {
                if ((r.get("cat_id").isEmpty() || inCategories(s, str(br, "cat_ids"), r.get("cat_id")))
                        && (own.isEmpty() || ("," + own + ",").contains("," + str(br, "brand_id") + ","))) {
                    list.add(obj("brand_id", str(br, "brand_id"), "brand_name", str(br, "brand_name")));
                }
            }
            return page(list, r);
        });

        b.on("portal/jdcate/guzhang_index", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String f : s.faults.getOrDefault(r.get("cat_id"), List.of())) {
                list.add(obj("guzhang", f));
            }
            return page(list, r);
        });

        b.on("portal/jdcate/cate_price_list", r -> ok(tree(s, null)));

        b.on("portal/jdcate/company_cate_list", r -> {
            Account a = s.byWork(r.get("work_id"));
            if (a == null) {
                throw new Fail("商家不存在");
            }
            JsonArray t = tree(s, str(a.works.get(s.roleOfWork(a, r.get("work_id"))), "jdcate_ids"));
            return t.size() == 0 ? fail("无数据") : ok(t);
        });

        b.on("portal/jdcate/cate_money_url", r -> {
            if (s.category(r.get("cat_id")) == null) {
                throw new Fail("无数据");
            }
            return ok("http://app.example/index.php?g=portal&m=jdcate&a=cate_money&cat_id=" + r.get("cat_id"));
        });

        b.on("portal/jdcate/cate_money", r -> {
            JsonObject c = s.category(r.get("cat_id"));
            return new com.google.gson.JsonPrimitive("<html><body><h3>" + (c == null ? "" : str(c, "cat_name")) + "参考价格</h3><p>"
                    + (c == null ? "" : str(c, "reference_price")) + "元起</p></body></html>");
        });

        b.on("portal/article/index", r -> new com.google.gson.JsonPrimitive("<html><body><h3>掌寻宝</h3><p>文章 " + r.get("id") + "</p></body></html>"));

        b.on("portal/jdcate/tixian", r -> ok(obj("explain", "每月可申请提现，提现金额将在3个工作日内到账。")));

        b.on("user/activity/app_activity_list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.activities) {
                if (str(a, "city").isEmpty() || str(a, "city").equals(r.get("city").replace("市", ""))) {
                    list.add(a);
                }
            }
            return page(list, r);
        });

        b.on("portal/jdcate/app_work_jin", r -> page(maintainers(s, r), r));
        b.on("portal/jdcate/app_work", r -> page(maintainers(s, r), r));

        // A technician's or merchant's page: its profile with the first three evaluations.
        b.on("user/bespeak/app_work_comm", r -> {
            Account a = s.byWork(r.get("work_id"));
            if (a == null) {
                throw new Fail("商家不存在");
            }
            String role = s.roleOfWork(a, r.get("work_id"));
            JsonObject m = s.maintainer(a, role);
            List<JsonObject> c = comments(s, a, role);
            m.add("comment_list", Backend.GSON.toJsonTree(c.subList(0, Math.min(3, c.size()))));
            return ok(m);
        });

        b.on("user/bespeak/app_work_comment_list", r -> {
            Account a = s.byWork(r.get("work_id"));
            if (a == null) {
                throw new Fail("商家不存在");
            }
            return page(comments(s, a, s.roleOfWork(a, r.get("work_id"))), r);
        });
    }
}
