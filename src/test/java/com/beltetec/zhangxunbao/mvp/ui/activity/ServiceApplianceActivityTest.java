/*
 * Robolectric tests of the repair order form. Booking.orderForm opens the form, and each choice is
 * made on a screen or dialog the form opens: the brand list, the fault dialog, the map, and the
 * enterprise list, whose entry page reserves the enterprise for the form. The first test makes
 * every choice and reads the created order's fields back. The second checks fault choices across a
 * cancelled dialog, and a picture file that decodes to no bitmap. The third walks the form's
 * checks one by one, each refused with a snackbar, and confirms that no order reached the backend.
 * Booking.settle is called after each step, before the form is read.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.Booking.follow;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.shows;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.showsSoon;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.snackbar;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.tap;
import static com.beltetec.zhangxunbao.mvp.ui.Booking.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.beltetec.zhangxunbao.mvp.ui.Booking;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * The repair order form, reached from an item's details: brand, address on the map, an enterprise from the list
 * reserved on its page, and the checks made before sending.
 */
public class ServiceApplianceActivityTest extends AppTestCase {

    @Test
    public void aRepairIsBookedWithTheChosenBrandAddressAndEnterprise() throws Exception {
        // The worker created here is the enterprise later tapped by name in the list, and its id
        // is what the order records as user_company_id.
        JsonObject merchant = Booking.worker("13900000001", "4", "好修企业");
        Shop.customer("13800000001");
        Activity form = Booking.orderForm();

        form.findViewById(R.id.fl_service_brand).performClick();
        Activity brands = follow(form);
        Booking.settle();
        // showsSoon is used because the brands appear after loading. Only air-conditioner brands
        // are listed, so the other brand must be absent.
        assertTrue(showsSoon(brands, "格力"));
        assertFalse("only the brands of air conditioners", shows(brands, "大众"));
        tap(brands, "格力");
        Booking.settle();
        assertEquals("格力", text(form, R.id.tv_service_brand_hint));

        // Out of warranty is picked, which the order records as guarantee_type 2. The third test
        // shows that an engineer cannot be chosen under warranty.
        form.findViewById(R.id.rb_out_warranty_period).performClick();
        form.findViewById(R.id.fl_service_description).performClick();
        // The fault dialog is found by one of its fault names. Ticking 漏水 and confirming writes it
        // to the order's how_oos.
        Dialog faults = Booking.dialog("漏水");
        tap(faults.getWindow().getDecorView(), "漏水");
        faults.findViewById(R.id.btn_confirm).performClick();

        form.findViewById(R.id.fl_location).performClick();
        Activity map = follow(form);
        Booking.settle();
        // Tapping an address on the map fills the district line with province, city and district.
        // The order then stores the street address as 人民大道 200号, with a space inserted.
        tap(map, "人民大道200号");
        Booking.settle();
        assertEquals("上海市 上海市 黄浦区", text(form, R.id.tv_qu_address));

        form.findViewById(R.id.fl_enterprise_maintenance).performClick();
        Activity list = follow(form);
        Booking.settle();
        tap(list, "好修企业");
        Activity page = follow(list);
        Booking.settle();
        // Reserving on the enterprise page also finishes the list, writes the name back into the
        // form and ticks the enterprise radio button.
        page.findViewById(R.id.btn_reservation_now).performClick();
        Booking.settle();
        assertTrue(list.isFinishing());
        assertEquals("好修企业", text(form, R.id.tv_enterprise_maintenance_hint));
        assertTrue(((RadioButton) form.findViewById(R.id.rb_enterprise_maintenance)).isChecked());

        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        // Submitting opens the new order's details, and its order_id extra is the key for reading
        // the order's fields back.
        Activity details = follow(form);
        assertTrue(details instanceof OrderDetailsActivity);
        String id = details.getIntent().getStringExtra("order_id");
        // The order stores the brand by id, 1 for 格力, and the category as 11.
        assertEquals("11", Shop.order(id, "jdcate_id"));
        assertEquals("1", Shop.order(id, "brand_id"));
        assertEquals("2", Shop.order(id, "guarantee_type"));
        assertEquals("漏水", Shop.order(id, "how_oos"));
        assertEquals("人民大道 200号", Shop.order(id, "address"));
        assertEquals(Shop.id(merchant), Shop.order(id, "user_company_id"));
        assertEquals("1", Shop.order(id, "activityid"));
    }

    @Test
    public void earlierFaultsStayChosenAndAPictureThatCannotBeReadDoesNotHoldUpTheBooking() throws Exception {
        Shop.customer("13800000001");
        Activity form = Booking.orderForm();
        // Booking.brandWarrantyAndAddress fills the brand, warranty and address in one call, so
        // this test goes straight to the fault and picture steps.
        Booking.brandWarrantyAndAddress(form, "格力");
        form.findViewById(R.id.fl_service_description).performClick();
        Dialog faults = Booking.dialog("漏水");
        tap(faults.getWindow().getDecorView(), "漏水");
        faults.findViewById(R.id.btn_confirm).performClick();
        // Unticked but cancelled: reopened, 漏水 shows chosen and stays chosen.
        form.findViewById(R.id.fl_service_description).performClick();
        tap(faults.getWindow().getDecorView(), "漏水");
        faults.findViewById(R.id.btn_cancle).performClick();
        // Reopened after the cancel, the dialog still has 漏水 ticked. Adding 噪音大 gives both faults,
        // joined by two spaces.
        form.findViewById(R.id.fl_service_description).performClick();
        tap(faults.getWindow().getDecorView(), "噪音大");
        faults.findViewById(R.id.btn_confirm).performClick();
        assertEquals("漏水  噪音大", text(form, R.id.tv_service_description_hint).trim());

        RecyclerView pictures = form.findViewById(R.id.rv_pictures);
        // The add button sits in the picture list's first row and starts the picker. That recorded
        // Intent is handed back with one ImageItem whose path field b points at a text file.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibtn_add_picture).performClick();
        File notAPicture = new File(form.getCacheDir(), "fault.jpg");
        Files.write(notAPicture.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // With invalid image data refused, decoding the file gives no bitmap, yet the submit that
        // follows must still go through.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from it
        ImageItem item = new ImageItem();
        item.b = notAPicture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(item));
        shadowOf(form).receiveResult(Shop.started(), 1004,
                new Intent().putExtra("extra_result_items", picked));
        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        Activity details = follow(form);
        assertTrue(details instanceof OrderDetailsActivity);
        // The chosen faults reach the order unchanged, so the unreadable picture did not block the
        // booking.
        assertEquals("漏水  噪音大", Shop.order(details.getIntent().getStringExtra("order_id"), "how_oos"));
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() throws Exception {
        JsonObject me = Shop.customer("13800000001");
        Activity form = Booking.orderForm();
        // A repair form hides the housekeeping fields for room count and house address.
        assertFalse("no housekeeping fields on a repair form", form.findViewById(R.id.room_count_edit).isShown());
        assertFalse(form.findViewById(R.id.house_address_edit).isShown());
        // An empty form is refused first on the brand.
        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        assertEquals("请选择家电品牌", snackbar(form));

        form.findViewById(R.id.fl_service_brand).performClick();
        tap(follow(form), "格力");
        Booking.settle();
        form.findViewById(R.id.rb_warranty_period).performClick();
        // Under warranty, choosing engineer maintenance is refused at once with a snackbar,
        // without any submit.
        form.findViewById(R.id.fl_engineer_maintenance).performClick();
        Booking.settle();
        assertEquals("保修期内不能指定工程师！", snackbar(form));

        ((EditText) form.findViewById(R.id.et_phone_number)).setText("1380000");
        // The seven-digit number 1380000 fails the phone check.
        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        assertEquals("请输入有效的电话号码", snackbar(form));

        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13800000001");
        // With a valid phone, the next refusal is for the missing located address.
        form.findViewById(R.id.btn_submit_order).performClick();
        Booking.settle();
        assertEquals("请通过定位获取地址", snackbar(form));
        // The customer's order list reports 无数据, so none of the refused submits reached the
        // backend.
        JsonObject mine = Shop.post("user/bespeak/app_async_order_list", "user_id_app", Shop.id(me), "user_pass", Shop.pass(me));
        assertEquals("no order was sent", "无数据", mine.get("msg").getAsString());
    }
}
