/*
 * Covers the technician's warranty sales, starting from the profile centre: choosing a product,
 * filling its order form and submitting it to payment, then reading the records tabs. The form
 * helper fills every field in a fixed order and waits for each network load before the next step.
 * The date and region pickers are confirmed through the latest dialog. Pictures are left out of
 * the form helper, so each test can supply them or omit them. The tests cross-check the UI against
 * the backend's insurance order list and the payment intents the screens start.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import static com.beltetec.zhangxunbao.master.Technician.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.WeixinPayActivity;
import com.beltetec.zhangxunbao.master.bussiness.profileManager.ProfileManagerActiviyt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Warranty sales, from the profile centre: the order form with its pickers and checks, and the records by status. */
@Config(qualifiers = "h2000dp")
public class YanBaoXiaDanMain2ActivityTest extends AppTestCase {

    /**
     * Depth-first search that returns the first view that is a `type` and, when `text` is given,
     * shows exactly that text; returns null if none matches. With `text` non-null the view is cast
     * to TextView, so `type` must then be a TextView kind such as Button. With null the cast is
     * skipped, which lets ListView be searched.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The ViewGroup check sits in the loop condition, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Confirms the picker (date or region) shown last. */
    private static void pick() {
        // Taps the confirm button of the last dialog, which keeps the picker's preset value. If no
        // dialog has been shown, getLatestDialog is null and this throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
    }

    /** The warranty centre, its first product (air conditioners) and its order form, filled in but for the pictures. */
    private static YanBaoXiaDanMain2Activity form(YanBaoFuWuActivity centre) throws Exception {
        ((RecyclerView) centre.findViewById(R.id.rv_baoxian)).getChildAt(0).findViewById(R.id.yanbao_img).performClick();
        YanBaoXiaDanMain2Activity form = follow(centre, YanBaoXiaDanMain2Activity.class);
        // Lets the form finish its loads before its fields and lists are touched.
        settle();
        form.findViewById(R.id.brand_yanbao).performClick();
        YanbaoBrandActivity brands = follow(form, YanbaoBrandActivity.class);
        settle();
        ((RecyclerView) brands.findViewById(R.id.rv_service_brand)).getChildAt(0).findViewById(R.id.brand_name).performClick();
        ((EditText) form.findViewById(R.id.yanbaoxinghao)).setText("KFR-35GW");
        ((EditText) form.findViewById(R.id.yanbaosn)).setText("SN20240101");
        ((EditText) form.findViewById(R.id.yanbaojine)).setText("3000");
        // A changed amount reloads the package list, so it must settle before a package row is
        // read. Row 1 is the package the first test later checks as 2 years at 270.00 on an amount
        // of 3000.
        settle();
        ((RecyclerView) form.findViewById(R.id.rv_baoxianyanchang)).getChildAt(1).findViewById(R.id.yanbaoitem).performClick();
        ((EditText) form.findViewById(R.id.yanbaoxingming)).setText("王五");
        ((EditText) form.findViewById(R.id.yanbaoshouji)).setText("13800000009");
        ((EditText) form.findViewById(R.id.yanbaodizhi)).setText("民族大道1号");
        // Purchase date, then expiry date, each accepted at its picker's preset value.
        form.findViewById(R.id.layout_goumaishijian).performClick();
        pick();
        form.findViewById(R.id.layout_daoqishijian).performClick();
        pick();
        form.findViewById(R.id.xuanzedizhi).performClick();
        // The region picker's dialog appears only after its data loads, hence the settle before
        // confirming.
        settle();
        pick();
        ((CheckBox) form.findViewById(R.id.agreeyanbaoxieyi)).setChecked(true);
        // The form is complete except for pictures, so submitting it still fails with the
        // missing-material toast.
        return form;
    }

    /**
     * Opens the profile screen as the signed-in technician and follows its warranty entry to the
     * centre, waiting for the centre's lists to load.
     */
    private static YanBaoFuWuActivity centre() throws Exception {
        ProfileManagerActiviyt profile = Technician.open(ProfileManagerActiviyt.class);
        profile.findViewById(R.id.yanbaofuwu).performClick();
        YanBaoFuWuActivity centre = follow(profile, YanBaoFuWuActivity.class);
        settle();
        return centre;
    }

    @Test
    public void sellsAWarrantyAndShowsItAmongTheRecords() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        YanBaoFuWuActivity centre = centre();
        YanBaoXiaDanMain2Activity form = form(centre);
        assertEquals("空调延保服务", Technician.text(form, R.id.yanbao_title));
        assertEquals("格力", Technician.text(form, R.id.yanbaopinpai));
        // The total shown comes from the package picked in form(), not from the typed amount of
        // 3000.
        assertEquals("总计￥：270.00", Technician.text(form, R.id.price_sumyanbao));

        // A real 40×40 PNG in the cache dir, so the picture upload has a file to read.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((RecyclerView) form.findViewById(R.id.rv_pictures)).getChildAt(0).performClick();
        ListView ways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        // The picture slot opens a dialog of ways to add a picture. Clicking item 1 starts an
        // activity for a result, which is answered below.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        ImageItem item = new ImageItem();
        // Both fields point at the same file path.
        item.b = item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Hands the form the picker's result as if the picker had returned: request code 1004 with
        // the chosen items under "extra_result_items".
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", picked));
        form.findViewById(R.id.submit_yanbao).performClick();
        settle();
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(WeixinPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is told that this is a warranty order through is_insurance = 1.
        assertEquals(1, pay.getIntExtra("is_insurance", 0));

        // The only order this test creates sits first in the technician's insurance order list.
        JsonObject order = Technician.post(tech, "g=user&m=insurance&a=insurance_order_list").getAsJsonArray("array").get(0).getAsJsonObject();
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("ORDER_ID"));
        assertEquals("格力", order.get("brand_name").getAsString());
        assertEquals("2年", order.get("insurance_year").getAsString());
        assertEquals("270.00", order.get("amount").getAsString());
        assertEquals(1, order.getAsJsonArray("photo_list").size());

        centre.findViewById(R.id.bm_record).performClick();
        settle();
        RecyclerView all = centre.findViewById(R.id.rv_allyanbao);
        // After submission the records tab lists the new order by its order number, still awaiting
        // payment.
        assertEquals("订单号:" + order.get("order_sn").getAsString(), Technician.text(centre, R.id.sntext));
        assertEquals("待支付", ((android.widget.TextView) all.getChildAt(0).findViewById(R.id.yanbaostatus)).getText().toString());
    }

    @Test
    public void theFormWantsItsPictures() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        YanBaoXiaDanMain2Activity form = form(centre());
        form.findViewById(R.id.submit_yanbao).performClick();
        settle();
        // The pictures check fires while the rest of the form is filled, so a missing picture
        // alone blocks the order.
        assertEquals("请上传审核材料！", ShadowToast.getTextOfLatestToast());

        // a pasted amount that is no number is refused
        EditText price = form.findViewById(R.id.yanbaojine);
        price.setText("1.2.3");
        // The amount field refuses text that is no number, so "1.2.3" leaves it empty.
        assertEquals("", price.getText().toString());
        // a new amount reloads the packages: the one picked for the old amount is gone
        price.setText("5000");
        settle();
        form.findViewById(R.id.submit_yanbao).performClick();
        // A new amount clears the picked package, so submitting now complains about the package.
        assertEquals("请选择延保套餐", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the backend: the order list is empty.
        assertEquals(0, Technician.post(tech, "g=user&m=insurance&a=insurance_order_list").getAsJsonArray("array").size());
    }

    @Test
    public void recordsByStatusOpenTheOrderAndItsPayment() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            // Creates two warranty orders straight through the API, with the technician's id as
            // re_mobile, and keeps each order_id.
            ids[i] = Technician.post(tech, "g=user&m=insurance&a=insurance_order_bespeak", "cat_id", "83", "price", "3000",
                    "sn", "SN" + i, "ts", "KFR-35GW", "name", "王五", "mobile", "13800000009", "qu_address", "广西 南宁",
                    "address", "民族大道1号", "brand_id", "1", "norm_id", "1", "re_mobile", tech.get("id").getAsString(),
                    "user_type", "3").getAsJsonObject("array").get("order_id").getAsString();
        }
        // Paying the second order moves it to the under-review tab while the first stays unpaid,
        // which the two tab checks below rely on.
        backend.Backend.markPaid(ids[1]);
        YanBaoFuWuActivity centre = centre();
        centre.findViewById(R.id.bm_record).performClick();
        settle();
        View tabs = centre.findViewById(R.id.order_tab);
        find(tabs, android.widget.TextView.class, "审核中").performClick();
        settle();
        RecyclerView review = centre.findViewById(R.id.rv_shenhezhong);
        // Only the paid order, ids[1], is under review.
        assertEquals(1, review.getAdapter().getItemCount());
        assertEquals("订单号:" + com.beltetec.zhangxunbao.master.Setup.field(ids[1], "order_sn"),
                ((android.widget.TextView) review.getChildAt(0).findViewById(R.id.sntext)).getText().toString());

        find(tabs, android.widget.TextView.class, "待支付").performClick();
        settle();
        RecyclerView unpaid = centre.findViewById(R.id.rv_daizhifu);
        assertEquals(1, unpaid.getAdapter().getItemCount());
        // The unpaid tab's single row is ids[0], and its right button opens that order's details.
        unpaid.getChildAt(0).findViewById(R.id.btn_right).performClick();
        YanBaoDetailsActivity detail = follow(centre, YanBaoDetailsActivity.class);
        settle();
        assertEquals("待支付", Technician.text(detail, R.id.yanbao_status_type));
        assertEquals("150.00", Technician.text(detail, R.id.toubaofuwujine));
        detail.findViewById(R.id.daizhifull).performClick();
        // The payment screen is started from the application, not from the detail activity, so it
        // is read from the application's shadow.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeixinPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ids[0], pay.getStringExtra("ORDER_ID"));
    }
}
