/*
 * Drives the technician's grab flow through Robolectric, from the grab list to an order's own
 * page. Setup creates a customer, a technician and one booked order, then Ui signs the technician
 * in and opens the grab list. The first test taps the first row's info button and checks the page
 * against the booking. It then grabs the order and checks the backend, the detail screen and that
 * the info page closes. The second test runs at low density with one fault photo posted for the
 * order and checks the page's single thumbnail width.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.master.bussiness.wantOrder.WantOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An open order's own page, reached from its row in the grab list, and the grab from there. */
public class WantOrderInfoActivityTest extends AppTestCase {

    @Test
    public void tappingAnOpenOrderShowsItAndGrabsIt() throws Exception {
        // The order is booked before the technician signs in, so the grab list already holds it
        // when it first loads.
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Ui.signIn(tech);
        WantOrderActivity list = Ui.open(WantOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), WantOrderActivity.class));

        // Row 0 is expected to be the order booked above, the only one this test creates.
        Ui.row(list, R.id.want_order_recycler_view, 0).findViewById(R.id.want_order_info).performClick();
        WantOrderInfoActivity info = Ui.follow(list, WantOrderInfoActivity.class);
        assertEquals("王先生", Ui.text(info, R.id.want_order_info_contract));
        assertEquals("13900000002", Ui.text(info, R.id.want_order_info_mobile));
        assertEquals("广西南宁市青秀区 民族大道1号", Ui.text(info, R.id.want_order_info_address));
        assertEquals("不制冷", Ui.text(info, R.id.want_order_info_desc));

        info.findViewById(R.id.want_order_comfirm).performClick();
        Ui.confirm();
        // A plain substring match on the backend's order JSON, so key and id must appear exactly
        // as quoted strings; a matching user_master_id is how the grab shows up in the stored
        // order.
        assertTrue(Backend.order(order).contains("\"user_master_id\":\"" + tech.get("id").getAsString() + "\""));
        Ui.follow(info, OrderDetailActivity.class);
        // The info page finishes once the detail opens, so going back from the detail lands on the
        // list rather than on this page.
        assertTrue(info.isFinishing());
    }

    /**
     * The ldpi qualifier sets density 0.75, which scales every dp size on the page; the width
     * check below depends on it.
     */
    @Test
    @Config(qualifiers = "ldpi")
    public void showsTheOrderPhotosOnALowDensityScreen() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String order = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        // the customer's photo of the fault, sent with the booking
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://app.service.example/index.php?g=user&m=bespeak&a=app_img_photo")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("user_id_app", customer.get("id").getAsString())
                        .addFormDataPart("user_pass", customer.get("user_pass").getAsString())
                        .addFormDataPart("order_id", order)
                        .addFormDataPart("0img", "fault.png", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{1}))
                        .build()).build()).execute().close();
        // Sign-in and the list come after the upload, so the info page loads the order with its
        // photo already attached.
        Ui.signIn(tech);
        WantOrderActivity list = Ui.open(WantOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), WantOrderActivity.class));

        Ui.row(list, R.id.want_order_recycler_view, 0).findViewById(R.id.want_order_info).performClick();
        WantOrderInfoActivity info = Ui.follow(list, WantOrderInfoActivity.class);
        LinearLayout photos = info.findViewById(R.id.image_list_ll);
        // One uploaded image gives one child in the photo row.
        assertEquals(1, photos.getChildCount());
        // 70 × 0.75 = 52.5, which rounds to 53 pixels.
        assertEquals(53, photos.getChildAt(0).getLayoutParams().width); // 70dp at density 0.75
    }
}
