package com.beltetec.zhangxunbao.company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.UserInfo;
import com.beltetec.zhangxunbao.company.util.UserSpManager;
import com.google.gson.Gson;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The merchant side's tests: accounts and orders made through the backend's HTTP API as the other sides would
 * make them, a merchant logged in on this device as the customer profile's switch stores it, and the screens
 * opened with the intents the app uses.
 */
public final class Merchant {

    public static final String PASSWORD = "abc123";
    /** Where the device stands by default (the Baidu stand-in's fix) and where the customers book. */
    public static final String LNG = "121.4737", LAT = "31.2304";

    private Merchant() {
    }

    /** POSTs a form to index.php with route "g/m/a"; answers the reply. */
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
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("flag").getAsInt() != 1) {
                throw new AssertionError(route + ": " + answer);
            }
            return answer;
        }
    }

    /** A customer account (token, SMS code, register); answers its user. */
    public static JsonObject customer(String mobile) throws Exception {
        int token = post("api/hash/tokens", "mobile", mobile).get("sign").getAsInt();
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((mobile + token).getBytes(StandardCharsets.UTF_8))));
        post("portal/sms/app_send", "mobile", mobile, "sign", sign, "flag", "register");
        return post("user/register/app_register", "mobile", mobile, "mobile_code", Backend.smsCode(mobile),
                "password", PASSWORD).getAsJsonObject("array");
    }

    /** A customer who became a merchant (app_login update=1 as the profile does) and passed the audit. */
    public static JsonObject audited(String mobile) throws Exception {
        customer(mobile);
        JsonObject info = post("user/login/app_login", "user_type", "4", "mobile", mobile, "password", PASSWORD, "update", "1")
                .getAsJsonObject("array");
        Backend.audit(info.get("id").getAsString(), "4", "1");
        return post("user/login/app_login", "user_type", "4", "mobile", mobile, "password", PASSWORD).getAsJsonObject("array");
    }

    /** An audited merchant logged in on this device, stored as the profile's merchant row stores it. */
    public static JsonObject login(String mobile) throws Exception {
        return store(mobile, audited(mobile));
    }

    /** Stores a merchant's login on this device as the profile's merchant row does. */
    public static JsonObject store(String mobile, JsonObject info) {
        RuntimeEnvironment.getApplication();
        UserSpManager sp = UserSpManager.getInstance();
        sp.setUserName(mobile);
        sp.setPassword(PASSWORD);
        sp.saveUserInfo(new Gson().fromJson(info, UserInfo.class));
        sp.setLogin(true);
        return info;
    }

    /** Posts with a user's credentials. */
    public static JsonObject as(JsonObject user, String route, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        all[0] = "user_id_app";
        all[1] = user.get("id").getAsString();
        all[2] = "user_pass";
        all[3] = user.get("user_pass").getAsString();
        System.arraycopy(kv, 0, all, 4, kv.length);
        return post(route, all);
    }

    /** A customer's air-conditioner repair booking where the device stands; answers the order id. */
    public static String book(JsonObject customer, String fault) throws Exception {
        return as(customer, "user/bespeak/app_bespeak_post", "jdcate_id", "11", "brand_id", "1", "name", "李四",
                "mobile", "13800000000", "qu_address", "上海市黄浦区", "address", "人民大道1号", "ipcode_j", LNG,
                "ipcode_w", LAT, "best_time", "2030-01-01 10:00", "how_oos", fault).getAsJsonObject("array").get("order_id").getAsString();
    }

    /** A technician on the merchant's staff (registered by the merchant with an SMS code). */
    public static JsonObject staff(JsonObject merchant, String mobile, String name) throws Exception {
        int token = post("api/hash/tokens", "mobile", mobile).get("sign").getAsInt();
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((mobile + token).getBytes(StandardCharsets.UTF_8))));
        post("portal/sms/app_send", "mobile", mobile, "sign", sign, "flag", "add");
        return as(merchant, "user/register/app_register_add", "mobile", mobile, "password", PASSWORD, "user_nicename", name,
                "code", Backend.smsCode(mobile)).getAsJsonObject("array");
    }

    /** A field of the order as the server holds it. */
    public static String order(String orderId, String field) {
        return JsonParser.parseString(Backend.order(orderId)).getAsJsonObject().get(field).getAsString();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity that `from` started last (asserting it is of this type). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but started " + next);
        }
        return open(type, next);
    }

    /** Forgets what `from` started so far (such as the permission requests of its start). */
    public static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // next
        }
    }

    /** Hands what `child` finished with back to `parent`, as the system does for startActivityForResult. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list, laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text the view tree shows, joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the dialog shown last. */
    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** Taps the positive button of the app's confirm dialog shown last. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
