/*
 * Takes a paid order from its details screen into the evaluation form, sets a rating, text and one
 * picture, and submits. The server must then hold the content, the score and one photo, and the
 * order status must move from "4" to "5". The image picker is answered by hand: the add click's
 * started-for-result intent gets a result carrying one ImageItem that points at a cache file. A
 * second test shows blank text is refused with a toast and leaves the status at "4".
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Evaluating a paid order, with stars, text and a picture. */
public class EvaluationOrderActivityTest extends AppTestCase {

    /**
     * Base64 image bytes, written to a cache file so the picked picture exists on disk for the
     * upload.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void evaluatesAPaidOrderWithStarsTextAndAPicture() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.paid(me, tech, "不制冷");
        Activity details = OrderDetailsActivityTest.open(id);
        details.findViewById(R.id.btn_right).performClick();
        Activity evaluate = Shop.follow();
        settle();
        LinearLayout stars = evaluate.findViewById(R.id.ll_evaluation_star);
        // Three rating rows are built; only the first is set here, to 3, and the server later
        // reports 3 as the first entry's scoresd.
        assertEquals(3, stars.getChildCount());
        ((MaterialRatingBar) stars.getChildAt(0).findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) evaluate.findViewById(R.id.et_evaluation)).setText("师傅很专业");

        RecyclerView pictures = evaluate.findViewById(R.id.rv_pictures);
        // The pictures list starts with a single add cell at position 0.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibtn_add_picture).performClick();
        idle();
        // The picker was launched for a result, and its intent is needed to route the answer back
        // to that same request.
        ShadowActivity.IntentForResult pick = shadowOf(evaluate).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        ImageItem item = new ImageItem();
        // Both b and path point at the file, so whichever field the form reads finds it.
        item.b = photo.getPath();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // receiveResult delivers the answer to the form as if the picker had returned the list
        // with this one item.
        shadowOf(evaluate).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
        // The count grows from the single add cell to two, so the picked picture was added to the
        // adapter.
        assertEquals(2, pictures.getAdapter().getItemCount());

        // Submitting opens EvaluationDetailsActivity and moves the order status to "5"; both are
        // checked below.
        evaluate.findViewById(R.id.btn_submit_evaluation).performClick();
        settle();
        Activity shown = Shop.follow();
        assertEquals(EvaluationDetailsActivity.class, shown.getClass());
        assertEquals("5", Shop.order(id, "order_status"));
        JsonObject c = Shop.post("user/bespeak/app_comment_detailed", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me),
                "order_id", id).getAsJsonObject("array");
        assertEquals("师傅很专业", c.get("content").getAsString());
        // The first json_array entry's scoresd carries the 3 set on the first rating bar.
        assertEquals(3, c.getAsJsonArray("json_array").get(0).getAsJsonObject().get("scoresd").getAsInt());
        assertEquals(1, c.getAsJsonArray("photo_list").size());
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        JsonObject tech = Shop.technician("13900000001");
        String id = Shop.paid(me, tech, "不制冷");
        Activity details = OrderDetailsActivityTest.open(id);
        details.findViewById(R.id.btn_right).performClick();
        Activity evaluate = Shop.follow();
        settle();
        ((EditText) evaluate.findViewById(R.id.et_evaluation)).setText("  ");
        evaluate.findViewById(R.id.btn_submit_evaluation).performClick();
        settle();
        assertNotNull(ShadowToast.getLatestToast());
        // The status stays "4", unlike the "5" after a successful evaluation, so nothing was
        // submitted.
        assertEquals("4", Shop.order(id, "order_status"));
    }
}
