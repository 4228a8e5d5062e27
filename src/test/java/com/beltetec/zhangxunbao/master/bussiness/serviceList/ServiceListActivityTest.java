/*
 * Covers the finish-order form reached from an order's detail, after a customer order is created
 * and grabbed. The full test adds a fee item and a helper next to the preset item, returns one
 * photo as the image picker's result, and submits. The confirmation shows the summed total; the
 * stored order moves to status 3 with both items, the helper and the photo, and the detail screen
 * shows it awaiting payment. The other test submits incomplete forms in turn: each gets a message
 * and the order stays at status 1.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The technician finishes an order: service items, fees, helpers, photos, with the form's checks. */
public class ServiceListActivityTest extends AppTestCase {

    /**
     * Opens the order's detail and taps its dispatch button. The form started by that tap is what
     * this returns.
     */
    private static ServiceListActivity openFromDetail(String order) throws Exception {
        OrderDetailActivity detail = Ui.open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER ID", order));
        detail.findViewById(R.id.dispatch_order_btn).performClick();
        return Ui.follow(detail, ServiceListActivity.class);
    }

    /** "+" in the photo grid, the album, and the picker's answer with one photo taken on the phone. */
    private static void pickPhoto(ServiceListActivity screen) throws Exception {
        // Position 0 of the photo grid is the add cell while no photo has been picked yet.
        Ui.row(screen, R.id.rv_pictures, 0).performClick();
        ListView sheet = Ui.dialog().findViewById(R.id.dialog_list);
        // Item 1 of the sheet starts the picker, which must be ImageGridActivity.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A real 40 by 30 PNG is written to the cache, so the path handed back points at a
        // readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "done.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.b = item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The picked list is delivered under extra_result_items with result code 1004, against the
        // intent the form started.
        shadowOf(screen).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /**
     * The order sits at the technician's own position, is grabbed by the technician, and only then
     * does the technician sign in, so the detail opens on an accepted order.
     */
    private static String order(JsonObject tech) throws Exception {
        String order = Setup.order(Setup.customer("13900000002"), Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Setup.act(tech, "app_order_rob", order);
        Ui.signIn(tech);
        return order;
    }

    @Test
    public void submitsItemsFeesHelpersAndPhotosThenShowsTheOrderToPay() throws Exception {
        JsonObject tech = Setup.technician("13900000001");
        String order = order(tech);
        ServiceListActivity screen = openFromDetail(order);
        // The preset item is 空调维修 at 50. This is the base for the total checked after submitting.
        assertEquals("空调维修", Ui.text(screen.findViewById(R.id.payment_list), R.id.service_pay_name));
        assertEquals("50", Ui.text(screen.findViewById(R.id.payment_list), R.id.service_payment));

        screen.findViewById(R.id.servier_add_item).performClick();
        type(screen.findViewById(R.id.addition_payment_list), R.id.service_pay_name, "更换电容");
        type(screen.findViewById(R.id.addition_payment_list), R.id.service_payment, "30.5");
        screen.findViewById(R.id.helper_add_item).performClick();
        type(screen.findViewById(R.id.addition_xietong_list), R.id.xietong_name, "小李");
        type(screen.findViewById(R.id.addition_xietong_list), R.id.xietong_shouji, "13700000000");
        pickPhoto(screen);
        ((EditText) screen.findViewById(R.id.service_detailtext)).setText("更换电容，已恢复制冷");
        screen.findViewById(R.id.service_submit_btn).performClick();
        // Worked sum: preset 50 plus the added 30.5 gives 80.5 in the dialog. The order stores
        // 80.50 and the detail shows ¥80.50.
        assertEquals("80.5", Ui.text(Ui.dialog().getWindow().getDecorView(), R.id.dialog_content));
        Ui.confirm();
        // Submission finishes the screen asynchronously. Up to 20 settle rounds wait for it, and
        // the isFinishing check below fails if it never happens.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            settle();
        }

        JsonObject saved = com.google.gson.JsonParser.parseString(Backend.order(order)).getAsJsonObject();
        assertEquals("3", saved.get("order_status").getAsString());
        assertEquals("80.50", saved.get("amount").getAsString());
        // Two maintenance entries: the preset one and the added one.
        assertEquals(2, saved.getAsJsonArray("maintenance_list").size());
        assertEquals("13700000000", saved.getAsJsonArray("partner_list").get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals(1, saved.getAsJsonArray("finish_photo_list").size());
        assertTrue(screen.isFinishing());
        OrderDetailActivity detail = Ui.follow(screen, OrderDetailActivity.class);
        assertEquals("待付款", Ui.text(detail, R.id.order_detail_status));
        assertEquals("¥80.50", Ui.text(detail, R.id.total_payment));
    }

    @Test
    public void nothingIsSentUntilFeesHelpersAndAPhotoAreComplete() throws Exception {
        JsonObject tech = Setup.technician("13900000001");
        String order = order(tech);
        ServiceListActivity screen = openFromDetail(order);
        View preset = screen.findViewById(R.id.payment_list);

        // An empty preset fee gives a message naming that item, 空调维修.
        type(preset, R.id.service_payment, "");
        screen.findViewById(R.id.service_submit_btn).performClick();
        assertEquals("空调维修", Ui.hud());
        Ui.pause();
        type(preset, R.id.service_payment, "50");
        screen.findViewById(R.id.service_submit_btn).performClick();
        // The missing-photo message is not pinned to a text. It is only required to exist and to
        // differ from the half-filled-helper message.
        String noPhoto = Ui.hud();
        assertNotNull(noPhoto);
        Ui.pause();

        pickPhoto(screen);
        screen.findViewById(R.id.helper_add_item).performClick();
        type(screen.findViewById(R.id.addition_xietong_list), R.id.xietong_name, "小李");
        screen.findViewById(R.id.service_submit_btn).performClick();
        String halfHelper = Ui.hud();
        assertNotNull(halfHelper);
        assertTrue(!halfHelper.equals(noPhoto));
        Ui.pause();

        // A cleared helper name and a zero fee still draw a message, and after settle order_status
        // is still 1.
        type(screen.findViewById(R.id.addition_xietong_list), R.id.xietong_name, "");
        type(preset, R.id.service_payment, "0");
        screen.findViewById(R.id.service_submit_btn).performClick();
        assertNotNull(Ui.hud());
        settle();
        assertEquals("1", Setup.field(order, "order_status"));
    }
}
