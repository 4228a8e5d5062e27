package com.beltetec.zhangxunbao.master;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Test setup through the backend's HTTP API, as other users of the app would have made it: a customer
 * (token, SMS code, register), a technician (a customer made one by app_login with update=1, then audited
 * by the platform) and a customer's booking.
 */
public final class Setup {

    public static final String PASSWORD = "secret1";
    /** Where the customers book and the technician stands: the location stand-in's own place (baidu.location.* unset). */
    public static final double LNG = 121.4737, LAT = 31.2304;

    private Setup() {
    }

    public static JsonObject post(String route, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.service.example/index.php?" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A registered customer; answers the User the customer app keeps. */
    public static JsonObject customer(String mobile) throws Exception {
        String token = post("g=api&m=hash&a=tokens", "mobile", mobile).get("sign").getAsString();
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((mobile + token).getBytes(StandardCharsets.UTF_8))));
        post("g=&m=sms&a=app_send", "mobile", mobile, "sign", sign, "flag", "register");
        post("g=user&m=register&a=app_register", "mobile", mobile, "mobile_code", Backend.smsCode(mobile), "password", PASSWORD);
        return post("g=user&m=login&a=app_login", "user_type", "2", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
    }

    /** A customer who became a technician and passed the audit; answers the technician's UserInfo. */
    public static JsonObject technician(String mobile) throws Exception {
        customer(mobile);
        JsonObject info = post("g=user&m=login&a=app_login", "user_type", "3", "mobile", mobile, "password", PASSWORD, "update", "1")
                .getAsJsonObject("array");
        Backend.audit(info.get("id").getAsString(), "3", "1");
        return post("g=user&m=login&a=app_login", "user_type", "3", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
    }

    /** A customer's booking of an air-conditioner repair at (lng, lat), open to all; answers the order id. */
    public static String order(JsonObject customer, double lng, double lat, String bestTime) throws Exception {
        return book(customer, lng, lat, bestTime, "0");
    }

    /** A customer's booking that asks for this technician; answers the order id. */
    public static String orderFor(JsonObject customer, JsonObject technician) throws Exception {
        return book(customer, LNG, LAT, "2030-01-01 08:00", technician.get("id").getAsString());
    }

    private static String book(JsonObject customer, double lng, double lat, String bestTime, String master) throws Exception {
        return post("g=user&m=bespeak&a=app_bespeak_post", "user_id_app", customer.get("id").getAsString(),
                "user_pass", customer.get("user_pass").getAsString(), "jdcate_id", "11", "name", "王先生",
                "mobile", customer.get("mobile").getAsString(), "qu_address", "广西南宁市青秀区", "address", "民族大道1号",
                "ipcode_j", String.valueOf(lng), "ipcode_w", String.valueOf(lat), "best_time", bestTime, "how_oos", "不制冷",
                "user_master_id", master).getAsJsonObject("array").get("order_id").getAsString();
    }

    /** The technician's call on an order (app_order_rob, add_guzhang_app, ...) as its own screens make it. */
    public static JsonObject act(JsonObject technician, String action, String orderId, String... kv) throws Exception {
        String[] all = new String[kv.length + 6];
        all[0] = "user_id_app";
        all[1] = technician.get("id").getAsString();
        all[2] = "user_pass";
        all[3] = technician.get("user_pass").getAsString();
        all[4] = "order_id";
        all[5] = orderId;
        System.arraycopy(kv, 0, all, 6, kv.length);
        return post("g=user&m=bespeak&a=" + action, all);
    }

    /** An order's field as the backend holds it. */
    public static String field(String orderId, String name) {
        return JsonParser.parseString(Backend.order(orderId)).getAsJsonObject().get(name).getAsString();
    }
}
