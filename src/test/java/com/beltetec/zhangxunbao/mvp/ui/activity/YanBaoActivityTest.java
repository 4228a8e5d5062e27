/*
 * Creates four warranty orders in different statuses for one customer and one order for another
 * customer, then opens the warranty list from the profile tab. For each status tab it checks the
 * list count, the status text and the pay button. It finally opens a completed order's
 * introduction and then its service page.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.activity.Warranty.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;

/** My warranty orders by status, from the profile tab's warranty row. */
public class YanBaoActivityTest extends AppTestCase {

    @Test
    public void listsMyWarrantiesByStatus() throws Exception {
        // An order belonging to another account must not appear; the count of 4 on the all tab
        // checks this.
        Warranty.order(Shop.register("13800000007", "abc123"), "3");
        JsonObject me = Shop.customer("13800000006");
        Warranty.order(me, "3");
        Warranty.order(me, "0");
        Warranty.order(me, "4");
        Warranty.order(me, "2");
        Activity main = start();
        main.findViewById(R.id.rBtn_profile).performClick();
        idle();
        main.findViewById(R.id.rl_mybaoxian_record).performClick();
        Activity mine = Shop.follow();
        settle();

        // The three arrays run in parallel by tab index. The all tab should hold this customer's
        // four orders and every other tab exactly one; the all tab has no single status to
        // compare, hence null. The completed label is compared with its trailing space.
        String[] tabs = {"全部", "待支付", "审核中", "已完成", "已取消"};
        int[] lists = {R.id.rv_allyanbao, R.id.rv_daizhifu, R.id.rv_shenhezhong, R.id.rv_yiwancheng, R.id.rv_yiquxiao};
        String[] shown = {null, "待支付", "审核中", "已完成 ", "审核不通过"};
        for (int t = 0; t < tabs.length; t++) {
            Warranty.find(mine.findViewById(R.id.order_tab), tabs[t]).performClick();
            settle();
            RecyclerView list = mine.findViewById(lists[t]);
            assertEquals(tabs[t], t == 0 ? 4 : 1, list.getAdapter().getItemCount());
            if (t > 0) {
                View row = list.findViewHolderForAdapterPosition(0).itemView;
                assertEquals(tabs[t], shown[t], ((TextView) row.findViewById(R.id.yanbaostatus)).getText().toString());
                // Only the pending tab's row (index 1) shows the pay button; on every other tab it
                // is GONE.
                assertEquals(t == 1 ? View.VISIBLE : View.GONE, row.findViewById(R.id.btn_quzhifu).getVisibility());
            }
        }

        RecyclerView done = mine.findViewById(R.id.rv_yiwancheng);
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_right).performClick();
        Activity intro = Shop.follow();
        settle();
        assertEquals("已完成", text(intro, R.id.yanbao_status_type));
        assertEquals("2年", text(intro, R.id.toubaofuwuyanbaoleixing));
        assertFalse(intro.findViewById(R.id.gozhifu).isShown());
        // Only the expiry date's yyyy-MM-dd shape is checked, not a particular date.
        assertTrue(text(intro, R.id.yanbaodaoqitime).matches("\\d{4}-\\d\\d-\\d\\d"));
        intro.findViewById(R.id.fuwujieshaowebzi).performClick();
        Activity web = Shop.follow();
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getStringExtra("url").startsWith("http://"));
    }
}
