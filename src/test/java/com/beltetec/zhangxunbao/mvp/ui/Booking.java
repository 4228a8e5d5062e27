package com.beltetec.zhangxunbao.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.host.AppHost;
import com.beltetec.zhangxunbao.mvp.model.entity.ServiceThing;
import com.beltetec.zhangxunbao.mvp.ui.activity.ThingDetailsActivity;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the customer's home and booking tests share: the device (location allowed, at the Baidu stand-in's
 * default point in Shanghai's Huangpu district), merchants and technicians working near it, and a user's taps.
 */
public final class Booking {

    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    /** Near the stand-in device (121.4737, 31.2304). */
    public static final String LNG = "121.48", LAT = "31.23";

    private Booking() {
    }

    public static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** An audited merchant ("4") or technician ("3") of home-appliance repair, working at (LNG, LAT); its UserInfo. */
    public static JsonObject worker(String mobile, String role, String companyName) throws Exception {
        Shop.register(mobile, "abc123");
        JsonObject w = Shop.post("user/login/app_login", "mobile", mobile, "password", "abc123", "user_type", role, "update", "1")
                .getAsJsonObject("array");
        Shop.post("user/profile/app_work_edit_post", "user_id_app", Shop.id(w), "user_pass", Shop.pass(w), "user_type", role,
                "company_name", companyName, "ipcode_j", LNG, "ipcode_w", LAT, "jdcate_ids", "1", "qu_address", "上海市黄浦区");
        Backend.audit(Shop.id(w), role, "1");
        return w;
    }

    /**
     * The repair order form of the air-conditioner repair item, opened from the item's details as the items screen
     * opens them, in the located city (the stored customer's).
     */
    public static Activity orderForm() throws Exception {
        allowLocation();
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("city", "上海");
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("locCity", "上海");
        ServiceThing thing = new Gson().fromJson("{\"cat_id\":\"11\",\"cat_name\":\"空调维修\",\"upload_desc\":\"请上传故障照片\",\"cat_img\":\"\"}",
                ServiceThing.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThingDetailsActivity.class).putExtra("service_thing", thing)
                .putExtra("is_visible_brand", true).putExtra("isyanbao", false).putExtra("is_car", false);
        Activity details = Robolectric.buildActivity(ThingDetailsActivity.class, open).setup().get();
        settle();
        tap(details, "立即预约");
        Activity form = follow(details);
        settle();
        return form;
    }

    /** On the form: a brand from the brand list, out of warranty, and the device's address picked on the map. */
    public static void brandWarrantyAndAddress(Activity form, String brand) throws Exception {
        form.findViewById(R.id.fl_service_brand).performClick();
        tap(follow(form), brand);
        settle();
        form.findViewById(R.id.rb_out_warranty_period).performClick();
        form.findViewById(R.id.fl_location).performClick();
        Activity map = follow(form);
        settle();
        tap(map, "人民大道200号");
        settle();
    }

    /** The home tab's list (the ads and types, then the merchants nearby), once it holds them, scrolled to the first. */
    public static RecyclerView nearby(Activity main) throws InterruptedException {
        View v = main.findViewById(R.id.ll_advertisement);
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView list = (RecyclerView) v;
        within(() -> list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
        idle();
        return list;
    }

    /** The activity the last one (or the app) asked to start, created and shown. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity follow(Activity from) throws Exception {
        within(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("nothing started from " + AppHost.screen(from));
        }
        ActivityController<?> shown = Robolectric.buildActivity((Class) Class.forName(next.getComponent().getClassName()), next).setup();
        SHOWN.add(shown);
        idle();
        return (Activity) shown.get();
    }

    /**
     * Lets a second go by (the network answers; the main looper runs what it posted back and what fell due), then
     * closes the activities that finished, as the device would: the one they were opened from is
     * the current one again (the one snackbars show on).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        for (ActivityController<?> c : new ArrayList<>(SHOWN)) {
            Activity a = (Activity) c.get();
            if (a.getApplication() != RuntimeEnvironment.getApplication()) {
                SHOWN.remove(c);
            } else if (a.isFinishing()) {
                c.pause().stop().destroy();
                SHOWN.remove(c);
            }
        }
        idle();
    }

    /** Taps what shows this text (once it shows, the network answering): the text itself or the row holding it. */
    public static void tap(View root, String text) throws InterruptedException {
        within(() -> find(root, text) != null);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Whether the activity comes to show this text within ten seconds (the network answering). */
    public static boolean showsSoon(Activity activity, String text) throws InterruptedException {
        return within(() -> shows(activity, text));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last snackbar shown on the activity, or null. */
    public static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    private static String snackbar(View v) {
        String last = v.getId() == android.support.design.R.id.snackbar_text ? ((TextView) v).getText().toString() : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String found = snackbar(((ViewGroup) v).getChildAt(i));
                last = found != null ? found : last;
            }
        }
        return last;
    }

    /** The shown TextView with exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog shown last, once it shows this text (within ten seconds). */
    public static Dialog dialog(String text) throws InterruptedException {
        within(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        return dialog();
    }

    /** The dialog shown last, once it holds this view (within ten seconds). */
    public static Dialog dialog(int viewId) throws InterruptedException {
        within(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return dialog();
    }

    /** Runs the main looper while the network answers, until done or ten seconds have passed; whether done. */
    private static boolean within(BooleanSupplier done) throws InterruptedException {
        idle();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return done.getAsBoolean();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
