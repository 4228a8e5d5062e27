package com.beltetec.zhangxunbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test setup through the backend's HTTP API, as the other apps and sides would do it: accounts and orders. */
public final class Shop {

    private Shop() {
    }

    /** POSTs a form to index.php?g=..&m=..&a=.. (route "g/m/a"); returns the answer. */
    public static JsonObject post(String route, String... kv) throws Exception {
        String[] gma = route.split("/");
        StringBuilder form = new StringBuilder("g=" + gma[0] + "&m=" + gma[1] + "&a=" + gma[2]);
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/index.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject ok(JsonObject answer) {
        if (answer.get("flag").getAsInt() != 1) {
            throw new AssertionError(answer.toString());
        }
        return answer;
    }

    /** Registers an account with an SMS code; returns its user (id, user_pass, ...). */
    public static JsonObject register(String mobile, String password) throws Exception {
        int token = ok(post("api/hash/tokens", "mobile", mobile)).get("sign").getAsInt();
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((mobile + token).getBytes(StandardCharsets.UTF_8))));
        ok(post("portal/sms/app_send", "mobile", mobile, "sign", sign, "flag", "register"));
        return ok(post("user/register/app_register", "mobile", mobile, "mobile_code", Backend.smsCode(mobile),
                "password", password, "user_type", "2")).getAsJsonObject("array");
    }

    /** A customer, registered and stored as the app's logged-in user, whose phone lets the app locate it. */
    public static JsonObject customer(String mobile) throws Exception {
        JsonObject u = register(mobile, "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insert(new Gson().fromJson(u, User.class));
        return u;
    }

    /** An audited technician. */
    public static JsonObject technician(String mobile) throws Exception {
        register(mobile, "abc123");
        JsonObject t = ok(post("user/login/app_login", "mobile", mobile, "password", "abc123", "user_type", "3", "update", "1"))
                .getAsJsonObject("array");
        Backend.audit(t.get("id").getAsString(), "3", "1");
        return t;
    }

    /** A customer's air-conditioner repair booking (more form fields may follow); returns its order id. */
    public static String book(JsonObject customer, String fault, String... more) throws Exception {
        String[] form = {"user_id_app", id(customer), "user_pass", pass(customer),
                "jdcate_id", "11", "brand_id", "1", "guarantee_type", "2", "names", "李四", "mobile", "13800000000",
                "address", "民族大道1号", "qu_address", "南宁市青秀区", "ipcode_j", "108.36", "ipcode_w", "22.81",
                "best_time", "2030-01-01 10:00", "how_oos", fault, "order_type", "1"};
        String[] all = java.util.Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        return ok(post("user/bespeak/app_bespeak_post", all)).getAsJsonObject("array").get("order_id").getAsString();
    }

    /** The technician takes the order (status 1). */
    public static void take(JsonObject tech, String orderId) throws Exception {
        ok(post("user/bespeak/app_order_rob", "user_id_app", id(tech), "user_pass", pass(tech), "user_type", "3", "order_id", orderId));
    }

    /** The customer claims a voucher of the catalogue (cou_id "1" 满100减10 on repairs, "2" 满50减5 on all). */
    public static void claim(JsonObject customer, String couId) throws Exception {
        ok(post("user/coupon/app_coupon_add", "user_id_app", id(customer), "user_pass", pass(customer), "cou_id", couId));
    }

    /** The technician asks to cancel the order it took (status 7). */
    public static void askCancel(JsonObject tech, String orderId) throws Exception {
        ok(post("user/bespeak/app_refuse_order_taking", "user_id_app", id(tech), "user_pass", pass(tech), "user_type", "3",
                "order_id", orderId, "reason", "缺少零配件"));
    }

    /** The technician bills the order ("name|fee#..."): it waits for payment (status 3). */
    public static void bill(JsonObject tech, String orderId, String items) throws Exception {
        ok(post("user/bespeak/add_guzhang_app", "user_id_app", id(tech), "user_pass", pass(tech), "user_type", "3",
                "order_id", orderId, "fix_item", items, "partner", "", "service_detail", "已修好"));
    }

    /** A paid order of the customer, taken by the technician (status 4, to evaluate). */
    public static String paid(JsonObject customer, JsonObject tech, String fault) throws Exception {
        String id = book(customer, fault);
        take(tech, id);
        bill(tech, id, "检测|50");
        Backend.markPaid(id);
        return id;
    }

    public static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    public static String pass(JsonObject user) {
        return user.get("user_pass").getAsString();
    }

    /** A field of the order as the server holds it. */
    public static String order(String orderId, String field) {
        return JsonParser.parseString(Backend.order(orderId)).getAsJsonObject().get(field).getAsString();
    }

    /** The next activity the app asked to start (its intent), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, as the system would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity follow() throws Exception {
        Intent intent = started();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        Class type = Class.forName(intent.getComponent().getClassName());
        Activity a = (Activity) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The first view of a type that the activity shows (screens built in code have no ids). */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T find(Activity activity, Class<T> type) {
        return (T) find(activity.getWindow().getDecorView(), type);
    }

    private static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
