/*
 * Test helpers for the warranty screens. They create warranty orders in a chosen status through
 * the backend's API, find and tap visible text anywhere in a view tree, confirm the picker dialog
 * on top, and fill the purchase form step by step, including the brand screen, the plan list,
 * three pickers and an optional album photo. Each tap is followed by idling the main looper, so
 * queued UI work runs before the next step. settle() repeats that with short sleeps, so results
 * posted from other threads are delivered too.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowDialog;

/** Extended-warranty test setup and the taps the tests share. */
final class Warranty {

    private Warranty() {
    }

    /** A 2-year air-conditioner warranty ordered through the backend's API, brought to the given status. */
    static String order(JsonObject me, String status) throws Exception {
        // One request carries every form field of a 2-year plan; the new order id comes back under
        // array.order_id.
        JsonObject answer = Shop.post("user/insurance/insurance_order_bespeak", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "cat_id", "83", "brand_id", "1", "price", "3000", "sn", "SN1", "ts", "KFR-35GW", "name", "王五", "mobile", "13800000006",
                "buy_time", "2024-01-01", "warranty_out_time", "2025-01-01", "qu_address", "广西壮族自治区 南宁市 青秀区",
                "address", "民族大道1号", "norm_id", "2", "insurance", "1", "user_type", "2");
        String id = answer.getAsJsonObject("array").get("order_id").getAsString();
        // Status "3" skips payment, so that order stays as created, while every other status is
        // marked paid. Statuses "4" and "2" then go through insurance review, with true for "4"
        // and false for "2"; "0" ends paid but unreviewed.
        if (!status.equals("3")) {
            Backend.markPaid(id);
        }
        if (status.equals("4") || status.equals("2")) {
            Backend.reviewInsurance(id, status.equals("4"));
        }
        return id;
    }

    /** The shown view under root whose text is this. */
    static View find(View root, String text) {
        // The search is depth-first and returns the first match in child order, or null if none.
        // Hidden subtrees are skipped, so nothing under an invisible parent is ever returned, and
        // contentEquals compares only the characters shown.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the text's parent) that shows this text. */
    static void tapRow(View root, String text) {
        // A missing text fails the test with a clear message rather than a NullPointerException;
        // the click goes to the text's parent, not to the text view.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("not shown: " + text);
        }
        ((View) found.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "确定" on the picker that is showing. */
    static void pick() {
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the purchase form as the user does, brand "格力" and plan "2年" included; a photo from the album if asked. */
    static void fill(Activity buy, boolean photo) throws Exception {
        ((TextView) buy.findViewById(R.id.yanbaoxinghao)).setText("KFR-35GW");
        ((TextView) buy.findViewById(R.id.yanbaosn)).setText("SN123456");
        ((TextView) buy.findViewById(R.id.yanbaojine)).setText("3000");
        ((TextView) buy.findViewById(R.id.yanbaoxingming)).setText("王五");
        ((TextView) buy.findViewById(R.id.yanbaoshouji)).setText("13800000006");
        ((TextView) buy.findViewById(R.id.yanbaodizhi)).setText("民族大道1号");
        buy.findViewById(R.id.brand_yanbao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The brand button opens a separate brand list screen; after choosing 格力 there, settle()
        // runs before the plan row is tapped.
        Activity brands = Shop.follow();
        settle();
        tapRow(brands.getWindow().getDecorView(), "格力");
        settle();
        // The plan is searched for only within the plan list, so another 2年 elsewhere on the form
        // cannot be hit.
        tapRow(buy.findViewById(R.id.rv_baoxianyanchang), "2年");
        buy.findViewById(R.id.layout_goumaishijian).performClick();
        pick();
        buy.findViewById(R.id.layout_daoqishijian).performClick();
        pick();
        // Each of the three picker rows is accepted with whatever value its picker starts on.
        buy.findViewById(R.id.xuanzedizhi).performClick();
        pick();
        ((CheckBox) buy.findViewById(R.id.agreeyanbaoxieyi)).setChecked(true);
        if (photo) {
            ((ViewGroup) buy.findViewById(R.id.rv_pictures)).getChildAt(0).performClick();
            // The picture slot opens a list dialog, and item 1 starts an activity for result whose
            // intent is reused below when the result is delivered.
            ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
            choices.performItemClick(null, 1, 1);
            Intent album = shadowOf(buy).getNextStartedActivityForResult().intent;
            File file = new File(buy.getCacheDir(), "invoice.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The picker's result is built by hand: one ImageItem whose b field holds the JPEG's
            // path, returned with result code 1004 under the extra_result_items key.
            ImageItem item = new ImageItem();
            item.b = file.getPath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            shadowOf(buy).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", items));
        }
    }

    /**
     * Fifty rounds of a 20 ms sleep followed by idling the main looper, about one second in all,
     * give background work time to post its results and the looper a chance to run them.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
