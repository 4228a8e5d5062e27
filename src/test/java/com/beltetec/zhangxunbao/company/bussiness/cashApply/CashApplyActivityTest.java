/*
 * Tests the withdrawal screen as reached from the account overview. One test withdraws a single
 * paid order of 120 to a newly added card, checking the prompts, the confirm text and the result
 * handed back, then reads the withdrawal and the order's is_cash from the backend. The other test
 * has income but no card, and expects the prompt to bind one with nothing recorded.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.accountManager.AccountManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A merchant withdraws the income of paid orders to its bank card. */
public class CashApplyActivityTest extends AppTestCase {

    /**
     * Opens the account overview and taps its withdraw button, so the withdrawal screen is started
     * from that overview, as in the app.
     */
    private CashApplyActivity openFromAccountManager() throws Exception {
        AccountManagerActivity account = Merchant.open(AccountManagerActivity.class);
        settle();
        account.findViewById(R.id.cash_btn).performClick();
        CashApplyActivity cash = Merchant.follow(account, CashApplyActivity.class);
        settle();
        return cash;
    }

    @Test
    public void withdrawsTheChosenOrdersToTheBankCard() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        // One order billed at 120 gives the balance 可用余额120.00元 and, once that order is picked,
        // the amount 提现金额¥120.00元.
        String order = MerchantState.paidOrder(merchant, "120");
        Merchant.as(merchant, "user/Api/app_user_bank_add", "account_name", "南宁某某家电公司", "account_number", "6222000012345678",
                "bank_id", "1", "open_bank_name", "南宁分行", "mobile", "13900000010");
        CashApplyActivity cash = openFromAccountManager();
        assertEquals("南宁分行 (尾号5678)", Merchant.text(cash, R.id.bank_card_info));
        assertEquals("可用余额120.00元", Merchant.text(cash, R.id.rest_monry_tv));

        cash.findViewById(R.id.apply_cash_btn).performClick();
        // Pressing apply with no order picked only prompts, and nothing is sent.
        MerchantState.assertShown("请选择提现的订单!");
        ((RecyclerView) cash.findViewById(R.id.support_order_rv)).getChildAt(0).performClick();
        assertEquals("提现金额¥120.00元", Merchant.text(cash, R.id.cash_money_tv));
        cash.findViewById(R.id.apply_cash_btn).performClick();
        // The confirm dialog repeats the amount before the withdrawal goes out.
        MerchantState.assertShown("提现金额：120.00元");
        Merchant.confirm();
        settle();

        assertTrue(cash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        // RESULT_OK with "refresh cash" set to true is handed back to the overview that started
        // this screen.
        assertTrue(shadowOf(cash).getResultIntent().getBooleanExtra("refresh cash", false));
        JsonObject withdrawal = Merchant.as(merchant, "user/Api/app_get_account_list").getAsJsonArray("array").get(0).getAsJsonObject();
        assertEquals("120.00", withdrawal.get("amount").getAsString());
        assertEquals("6222000012345678", withdrawal.get("account_number").getAsString());
        // The withdrawn order's is_cash becomes "1".
        assertEquals("1", Merchant.order(order, "is_cash"));
    }

    @Test
    public void withoutABankCardNothingIsApplied() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        MerchantState.paidOrder(merchant, "80");
        CashApplyActivity cash = openFromAccountManager();
        // Select all picks the only order, worth 80.
        cash.findViewById(R.id.selected_all_ll).performClick();
        assertEquals("提现金额¥80.00元", Merchant.text(cash, R.id.cash_money_tv));
        cash.findViewById(R.id.apply_cash_btn).performClick();
        settle();
        MerchantState.assertShown("请绑定提现的银行卡");
        assertFalse(cash.isFinishing());
        // flag 0 means the backend refused the list, so no withdrawal was recorded.
        assertEquals(0, MerchantState.answer(merchant, "user/Api/app_get_account_list").get("flag").getAsInt());
    }
}
