// Stand-in for the app's server: extended warranty (延保) orders and the technician's collect-by-QR payment.
// A warranty order is made waiting for payment (3); paid it is under review (0); the platform's review
// (Backend.reviewInsurance) puts it in force (4) or refuses it (2).
package backend;

import static backend.Accounts.auth;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;

import backend.Backend.Fail;
import backend.Store.Account;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Insurance {

    /** Years of cover and the share of the appliance's price they cost. */
    static final String[][] NORMS = {{"1", "1年", "0.05"}, {"2", "2年", "0.09"}, {"3", "3年", "0.12"}};

    private Insurance() {
    }

    static double price(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Fail("请输入购买价格");
        }
    }

    /** A square code picture standing for the pay platform's QR code of an order. */
    static byte[] qr(String text) {
        BufferedImage img = new BufferedImage(29, 29, BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < 29 * 29; i++) {
            boolean dark = ((text.hashCode() >>> (i % 31)) & 1) == 1 || i % 29 < 7 && i / 29 < 7;
            img.setRGB(i % 29, i / 29, dark ? 0 : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The page describing a warranty category's materials; with "1" appended, its service introduction. */
    static String article(JsonObject cat) {
        return "http://app.example/index.php?g=&m=article&a=index&id=8" + str(cat, "cat_id");
    }

    /** A warranty category as a product: its title, picture (the catalogue's, else one under /data/upload/cate/) and description pages. */
    static JsonObject product(JsonObject c) {
        String desc = article(c);
        String img = str(c, "cat_img").isEmpty() ? "http://app.example/data/upload/cate/" + str(c, "cat_id") + ".png" : str(c, "cat_img");
        return obj("cat_id", str(c, "cat_id"), "cat_name", str(c, "cat_name"), "cat_img", img, "title", str(c, "cat_name") + "服务",
                "materialDescUrl", desc, "material_desc_url", desc, "serviceDetailUrl", desc + "1", "service_detail_url", desc + "1");
    }

    static void register(Backend b) {
        Store s = b.store;

        b.on("user/insurance/insurance_cate_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            // Without a cat_id: the warranty category (82) with its products under "child", as the technician's list reads it.
            for (JsonObject c : s.categories) {
                if (str(c, "cat_id").equals(r.get("cat_id")) || str(c, "cat_id").equals("82") && r.get("cat_id").isEmpty()) {
                    JsonObject row = product(c);
                    if (r.get("cat_id").isEmpty()) {
                        JsonArray child = new JsonArray();
                        for (JsonObject sub : s.categories) {
                            if (str(sub, "parent").equals("82")) {
                                child.add(product(sub));
                            }
                        }
                        row.add("child", child);
                    }
                    out.add(row);
                }
            }
            return page(out, r);
        });

        b.on("user/insurance/insurance_norm_list", r -> {
            double p = price(r.get("price"));
            if (p <= 0 || s.category(r.get("cat_id")) == null) {
                throw new Fail("无数据");
            }
            List<JsonObject> out = new ArrayList<>();
            for (String[] n : NORMS) {
                out.add(obj("norm_id", n[0], "insurance_year", n[1], "price", String.format(Locale.ROOT, "%.2f", p * Double.parseDouble(n[2]))));
            }
            return page(out, r);
        });

        b.on("user/insurance/insurance_order_bespeak", r -> {
            Account a = auth(s, r);
            JsonObject cat = s.category(r.get("cat_id"));
            String[] norm = null;
            for (String[] n : NORMS) {
                if (n[0].equals(r.get("norm_id"))) {
                    norm = n;
                }
            }
            if (cat == null || norm == null) {
                throw new Fail("请选择延保年限");
            }
            String brand = "";
            for (JsonObject br : s.brands) {
                if (str(br, "brand_id").equals(r.get("brand_id"))) {
                    brand = str(br, "brand_name");
                }
            }
            String id = s.newId();
            JsonObject o = obj("order_id", id, "order_sn", Store.date("yyyyMMddHHmmss") + s.digits(4), "insurance", "1", "user_id", a.id,
                    "order_status", "3", "jdcate_id", str(cat, "cat_id"), "cat_name", str(cat, "cat_name"), "brand_id", r.get("brand_id"),
                    "brand_name", brand, "price", r.get("price"), "sn", r.need("sn", "请输入机身条码"), "ts", r.get("ts"),
                    "names", r.need("name", "请输入姓名"), "mobile", r.get("mobile"), "buy_time", r.get("buy_time"),
                    "warranty_out_time", r.get("warranty_out_time"), "qu_address", r.get("qu_address"), "address", r.get("address"),
                    "re_mobile", r.get("re_mobile"), "referrer", r.get("re_mobile"), "norm_id", norm[0], "insurance_year", norm[1],
                    "amount", String.format(Locale.ROOT, "%.2f", price(r.get("price")) * Double.parseDouble(norm[2])), "add_time", Store.date("yyyy-MM-dd HH:mm:ss"),
                    "using_time", "", "using_out_time", "", "reason", "", "remark", "", "pay_name", "", "pay_status", "0",
                    "introduction", article(cat) + "1", "user_master_id", "0", "user_company_id", "0",
                    "integral", "0", "coupon_log_id", "0", "coupon_amount", "0.00", "activityid", "0", "is_cash", "0");
            o.addProperty("order_amount", str(o, "amount"));
            // The side it was bought on (a technician sells warranties too): its messages go there.
            o.addProperty("buyer_type", r.get("user_type").equals("3") ? "3" : "2");
            o.add("photo_list", new JsonArray());
            s.orders.put(id, o);
            s.message(a.id, str(o, "buyer_type"), "insurance", "延保订单待支付", "延保订单" + str(o, "order_sn") + "待支付", o);
            return ok("下单成功", obj("order_id", id, "order_sn", str(o, "order_sn")));
        });

        b.on("user/insurance/insurance_order_list", r -> {
            Account a = auth(s, r);
            List<String> want = r.get("order_status").isEmpty() ? null : Arrays.asList(r.get("order_status").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                if (str(o, "insurance").equals("1") && str(o, "user_id").equals(a.id) && (want == null || want.contains(str(o, "order_status")))) {
                    out.add(0, o);
                }
            }
            return page(out, r);
        });

        b.on("user/insurance/insurance_order_detail", r -> {
            Account a = auth(s, r);
            JsonObject o = Orders.order(s, r.get("order_id"));
            if (!str(o, "user_id").equals(a.id)) {
                throw new Fail("无权查看此订单");
            }
            return ok(o);
        });

        // Whether a service category is offered in a city.
        b.on("user/Api/app_check_overlay_area", r -> {
            auth(s, r);
            return s.category(r.get("cat_id")) != null && s.cities.containsKey(r.get("city").replace("市", ""))
                    ? ok("该地区已开通", null) : fail("该地区暂未开通此服务");
        });

        // The technician shows the customer a code to pay an order waiting for payment.
        b.on("api/wxpay/web_weixin_pay", r -> {
            JsonObject o = Orders.order(s, r.get("order_id"));
            if (!str(o, "order_status").equals("3")) {
                throw new Fail("订单当前不可支付");
            }
            String name = "qr/" + str(o, "order_sn") + ".png";
            s.uploads.put(name, qr("weixin://wxpay/bizpayurl?pr=" + str(o, "order_sn")));
            o.addProperty("pay_name", "微信扫码支付");
            return ok("http://app.example/data/upload/" + name);
        });

        Backend.Action paid = r -> {
            JsonObject found = null;
            for (JsonObject o : s.orders.values()) {
                if (str(o, "order_id").equals(r.get("order_id")) || !r.get("order_sn").isEmpty() && str(o, "order_sn").equals(r.get("order_sn"))) {
                    found = o;
                }
            }
            if (found == null) {
                throw new Fail("订单不存在");
            }
            return str(found, "pay_status").equals("2") ? ok("支付成功", null) : fail("订单未支付");
        };
        b.on("api/wxpay/notify", paid);
        b.on("api/wxpay/check_order_pay", paid);
    }
}
