package com.beltetec.zhangxunbao.master;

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

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.bussiness.routePlan.RoutePlanActivity;
import com.beltetec.zhangxunbao.master.trace.TraceManager;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the technician's screens, for the tests: tap, pick, follow to the next screen. */
public final class Ui {

    private Ui() {
    }

    /**
     * Each test is a new process, but the app's static state outlives a test's Application: forget the screen
     * receiver that an earlier test's trace registered with its own Application, and its navigation pages.
     */
    public static void newProcess() {
        TraceManager.getInstance().receiverRegistered = false;
        RoutePlanActivity.activityStack.clear();
    }

    /** The technician as the profile tab's row leaves it (ProfileFragment.saveMasterUserInfo), who allowed what the screens ask for. */
    public static void signIn(JsonObject technician) {
        newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserPrefs.getInstance().saveUser(technician.get("mobile").getAsString());
        UserPrefs.getInstance().savePassword(Setup.PASSWORD);
        UserPrefs.getInstance().saveCommonInfo(new Gson().fromJson(technician, UserInfo.class));
    }

    /** Lets the backend answer and runs what came back, as settle() does. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen the last one started, opened as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return open(expected, next);
    }

    /** Row i of a list, laid out as on a phone screen. */
    public static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    public static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog;
    }

    /** Taps the positive button of the confirm dialog shown (ConfirmDialog). */
    public static void confirm() throws InterruptedException {
        dialog().findViewById(R.id.dialog_positive_btn).performClick();
        settle();
    }

    /** Ticks the reasons at these rows of the reason dialog shown (CancelOrderDialog), types a note and taps OK. */
    public static void giveReasons(String note, int... rows) throws InterruptedException {
        Dialog dialog = dialog();
        RecyclerView list = dialog.findViewById(R.id.cancle_desc_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int row : rows) {
            ((android.widget.CheckBox) list.getChildAt(row).findViewById(R.id.desc_checkbox)).setChecked(true);
        }
        ((TextView) dialog.findViewById(R.id.cancle_desc_edit)).setText(note);
        dialog.findViewById(R.id.ensure_btn).performClick();
        settle();
    }

    /** The message of the success box (SVProgressHUD) shown last, or null; it hides itself 1.5 s later (see pause). */
    public static String hud() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            ArrayList<View> found = new ArrayList<>();
            collectTexts(d.getWindow().getDecorView(), found);
            if (d.isShowing() && !found.isEmpty() && "\u2713".equals(((TextView) found.get(0)).getText().toString())) {
                return found.size() > 1 ? ((TextView) found.get(1)).getText().toString() : "";
            }
        }
        return null;
    }

    private static void collectTexts(View v, ArrayList<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits as a user would until the screen's message boxes have hidden themselves. */
    public static void pause() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** A button that a layout names only by its text (the route plan's XML onClick buttons). */
    public static View withText(Activity activity, String text) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }
}
