/*
 * Takes an unpaid warranty order from the warranty list to its introduction and then to the pay
 * screen, checking the amount due on both. It then tries WeChat, a failing Alipay and a successful
 * Alipay result, and after each attempt the order status on the server is still "3".
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import static com.beltetec.zhangxunbao.mvp.ui.activity.Warranty.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.Shop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying for a warranty from its introduction screen; no payment counts until the pay platform says so. */
public class YanBaoFuKuanActivityTest extends AppTestCase {

    @Test
    public void paysAPendingWarrantyFromItsIntroduction() throws Exception {
        JsonObject me = Shop.customer("13800000006");
        // Status "3" leaves the order unpaid, so it is the single row on the pending tab.
        String id = Warranty.order(me, "3");
        Activity main = start();
        main.findViewById(R.id.rBtn_profile).performClick();
        idle();
        main.findViewById(R.id.rl_mybaoxian_record).performClick();
        Activity mine = Shop.follow();
        settle();
        RecyclerView pending = mine.findViewById(R.id.rv_daizhifu);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_right).performClick();
        Activity intro = Shop.follow();
        settle();
        assertEquals("待支付", text(intro, R.id.yanbao_status_type));
        assertEquals("270.00", text(intro, R.id.meizhifudeqian));
        assertTrue(intro.findViewById(R.id.gozhifu).isShown());

        intro.findViewById(R.id.gozhifu).performClick();
        Activity pay = Shop.follow();
        settle();
        assertEquals("270.00", text(pay, R.id.tv_pay_cost));
        pay.findViewById(R.id.fl_weixin_pay).performClick();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        // Choosing WeChat ends in the install toast without the order changing.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.fl_zhifubao_pay).performClick();
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        // Without a preset result the Alipay attempt reports failure, and the server status stays
        // "3".
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Shop.order(id, "order_status"));

        // PayTask is told to report 9000 on the next call; the app shows a dialog, yet the server
        // status is still "3" afterwards.
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.btn_pay_ordor).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", Shop.order(id, "order_status"));
    }
}
