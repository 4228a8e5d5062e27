/*
 * Exercises the withdrawal screen against the test backend. Paid orders and cards are created
 * through the server before any screen opens, so the screens start with data. The main test
 * switches the card, picks one order and confirms, then checks the account screen, each order's
 * is_cash flag and the new withdrawal record. The second test checks the two refusals, for a
 * missing card and for a missing order.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static com.beltetec.zhangxunbao.master.Technician.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.AccountManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.bankCard.BankCardActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A withdrawal of chosen orders' income to a chosen card, from the account screen. */
@Config(qualifiers = "h2000dp")
public class CashApplyActivityTest extends AppTestCase {

    /**
     * Adds a card through the server API and returns the new card's id. The branch name is 支行 plus
     * the number from index 12 on, so 6222001234561111 becomes 支行1111; this lets each card be told
     * apart on screen.
     */
    private static String addCard(JsonObject tech, String number) throws Exception {
        return Technician.post(tech, "g=user&m=Api&a=app_user_bank_add", "account_name", "张三", "account_number", number,
                "bank_id", "1", "open_bank_name", "支行" + number.substring(12), "mobile", "13900000001")
                .getAsJsonObject("array").get("id").getAsString();
    }

    @Test
    public void withdrawsTheSelectedOrderToTheChosenCard() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // Two paid orders of 120 and 80 make up the available balance of 200.00 checked below.
        String first = Technician.paidOrder(tech, Setup.customer("13800000002"), "120");
        String second = Technician.paidOrder(tech, Setup.customer("13800000003"), "80");
        addCard(tech, "6222001234561111");
        addCard(tech, "6222001234562222");
        AccountManagerActivity account = Technician.open(AccountManagerActivity.class);
        settle();
        account.findViewById(R.id.cash_btn).performClick();
        CashApplyActivity apply = follow(account, CashApplyActivity.class);
        settle();
        // Before any choice is made, the screen shows the second card added (2222), not the first.
        assertEquals("支行2222 (尾号2222)", text(apply, R.id.bank_card_info));
        assertEquals("可用余额200.00元", text(apply, R.id.rest_monry_tv));
        // The explanation icon opens a dialog, which is dismissed before the card screen is
        // opened.
        apply.findViewById(R.id.explain_img_ll).performClick();
        assertTrue(Technician.dialog().startsWith("提现说明|每月可申请提现"));
        ShadowDialog.getLatestDialog().dismiss();

        apply.findViewById(R.id.select_bank_card).performClick();
        BankCardActivity cards = follow(apply, BankCardActivity.class);
        settle();
        ((RecyclerView) cards.findViewById(R.id.my_bankcard_recycleview)).getChildAt(0).performClick();
        // Row 0 of the card list is the 1111 card; going back hands that choice to the withdrawal
        // screen.
        back(apply, cards);
        assertEquals("支行1111 (尾号1111)", text(apply, R.id.bank_card_info));

        // the orders are listed newest first: the second one's 80.00 is left
        ((RecyclerView) apply.findViewById(R.id.support_order_rv)).getChildAt(1).performClick();
        // Selecting only the 120 order sets the amount; the 80 order stays unselected.
        assertEquals("提现金额¥120.00元", text(apply, R.id.cash_money_tv));
        // Applying asks for confirmation in a dialog, and only its positive button sends the
        // request.
        apply.findViewById(R.id.apply_cash_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        settle();
        back(account, apply);
        settle();
        // Once it is back in front, the account screen's registered-cash figure shows the
        // withdrawn 120.00.
        assertEquals("120.00", text(account, R.id.bank_card_cash_register));
        // Only the withdrawn order is flagged as cashed on the server; the other order's flag
        // stays 0.
        assertEquals("1", Setup.field(first, "is_cash"));
        assertEquals("0", Setup.field(second, "is_cash"));
        // The newest withdrawal record carries the chosen card's full number and the amount.
        JsonObject withdrawal = Technician.post(tech, "g=user&m=Api&a=app_get_account_list").getAsJsonArray("array").get(0).getAsJsonObject();
        assertEquals("6222001234561111", withdrawal.get("account_number").getAsString());
        assertEquals("120.00", withdrawal.get("amount").getAsString());
    }

    @Test
    public void wantsACardAndAnOrder() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        Technician.paidOrder(tech, Setup.customer("13800000002"), "120");
        CashApplyActivity apply = Technician.open(CashApplyActivity.class);
        settle();
        // With a paid order but no card, applying stops at the card check.
        apply.findViewById(R.id.apply_cash_btn).performClick();
        assertEquals("✓|请绑定提现的银行卡|", Technician.dialog());

        addCard(tech, "6222001234561111");
        // A fresh screen is opened after the card is added, so it starts with the card in place.
        apply = Technician.open(CashApplyActivity.class);
        settle();
        apply.findViewById(R.id.apply_cash_btn).performClick();
        // Now a card exists but no order has been picked, so applying stops at the order check.
        assertEquals("✓|请选择提现的订单!|", Technician.dialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A flag of 0 from the withdrawal list means neither refused apply created a record.
        assertEquals(0, Technician.post(tech, "g=user&m=Api&a=app_get_account_list").get("flag").getAsInt());
    }
}
