package com.beltetec.zhangxunbao.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Setup for the technician side's account, profile and warranty tests, which start where its main screen leaves the
 * app: an audited technician signed in as the customer profile's switch leaves it, with the details the main screen
 * stores after loading them; its screens are then opened with the intents the main screen uses.
 */
public final class Technician {

    private Technician() {
    }

    /** An audited technician, logged in on this device (Ui.signIn) with the details the main screen stores; answers its UserInfo. */
    public static JsonObject login(String mobile) throws Exception {
        JsonObject info = Setup.technician(mobile);
        Ui.signIn(info);
        UserPrefs.getInstance().saveUserInfo(new Gson().fromJson(info, UserInfo.class));
        return info;
    }

    /** Posts with the technician's credentials; answers the reply. */
    public static JsonObject post(JsonObject tech, String route, String... kv) throws Exception {
        String[] all = new String[kv.length + 4];
        all[0] = "user_id_app";
        all[1] = tech.get("id").getAsString();
        all[2] = "user_pass";
        all[3] = tech.get("user_pass").getAsString();
        System.arraycopy(kv, 0, all, 4, kv.length);
        return Setup.post(route, all);
    }

    /** A customer's order that this technician took, billed at fee and paid: income on the technician's account. */
    public static String paidOrder(JsonObject tech, JsonObject customer, String fee) throws Exception {
        String id = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 10:00");
        Setup.act(tech, "app_order_rob", id, "user_type", "2");
        Setup.act(tech, "add_guzhang_app", id, "user_type", "2", "fix_item", "换电容|" + fee, "partner", "", "service_detail", "已修好");
        Backend.markPaid(id);
        return id;
    }

    /** The technician's details filled in (introduction, sex, area and address), as its profile screen saves them. */
    public static void completeProfile(JsonObject tech) throws Exception {
        post(tech, "g=user&m=profile&a=app_work_edit_post", "user_nicename", "李师傅", "sex", "1", "introduction", "十年空调维修经验",
                "qu_address", "广西 南宁 青秀区", "address", "民族大道1号");
    }

    /** A picture uploaded as the technician's avatar. */
    public static void avatar(JsonObject tech) throws Exception {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("user_id_app", tech.get("id").getAsString())
                .addFormDataPart("user_pass", tech.get("user_pass").getAsString())
                .addFormDataPart("0img", "user.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new byte[]{1}))
                .build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://app.service.example/index.php?g=user&m=profile&a=app_avatar_upload").post(body).build()).execute().close();
    }

    /** The customer's evaluation of a paid order. */
    public static void evaluate(JsonObject customer, String orderId, String content) throws Exception {
        post(customer, "g=user&m=bespeak&a=add_comment_app", "order_id", orderId, "content", content,
                "fwtd", "5", "fwzl", "4", "fwsd", "5");
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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

    /** Hands what `child` finished with back to `parent`, as the system does for startActivityForResult. */
    public static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text the view tree shows, joined by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the dialog shown last (the HUD the technician screens use for their messages). */
    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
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
