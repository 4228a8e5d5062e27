/*
 * Drives the merchant's account screens against the backend, from the home screen into the
 * overview, the income list and one order's detail, then the withdrawal list and one withdrawal's
 * detail, and last the warranty tab. Two paid orders and one withdrawal are set up before any
 * screen opens. The private paid helper builds each income order, and line reads a row's two
 * labels as one string. Every check relies on what earlier steps left on the account and on the
 * tab the shared list shows, so the clicks must stay in this order.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The merchant's account overview, its income and withdrawal statements. */
public class AccountManagerActivityTest extends AppTestCase {

    /** A customer's order the merchant grabbed and handed to its technician, billed at fee and paid. */
    private static String paid(JsonObject boss, JsonObject tech, JsonObject customer, String fee) throws Exception {
        // The same steps as MerchantState.paidOrder, but with the caller's technician and
        // customer, so that both orders of the test share them.
        String order = book(customer, "不制冷");
        as(boss, "user/bespeak/app_order_rob", "user_type", "3", "order_id", order);
        as(boss, "user/bespeak/app_order_appoint", "order_id", order, "user_master_id", tech.get("id").getAsString());
        // The fee goes after the bar of fix_item: a fee of "80" gives "换电容|80", which the income
        // list later shows as +80.00.
        as(tech, "user/bespeak/add_guzhang_app", "user_type", "3", "order_id", order, "fix_item", "换电容|" + fee,
                "partner", "", "service_detail", "已修好");
        Backend.markPaid(order);
        return order;
    }

    @Test
    public void showsBalancesIncomeAndWithdrawalsWithTheirDetails() throws Exception {
        JsonObject boss = login("13800000001");
        JsonObject tech = staff(boss, "13800000003", "王师傅");
        JsonObject customer = customer("13800000002");
        // Two incomes of 80 and 50, so the overview expects 130.00 income, 50.00 withdrawn and
        // 80.00 left.
        String first = paid(boss, tech, customer, "80");
        String second = paid(boss, tech, customer, "50");
        String card = as(boss, "user/Api/app_user_bank_add", "account_name", "好修家电", "account_number", "6222020000001234",
                "bank_id", "1", "open_bank_name", "上海分行").getAsJsonObject("array").get("id").getAsString();
        // Only the second order is named in the withdrawal, so its row reads 审核中 while the first
        // order's row stays 未提现.
        as(boss, "user/Api/app_account_add", "amount", "50.00", "user_bank_id", card, "order_ids", second);
        Activity main = open(MainActivity.class);
        settle();

        main.findViewById(R.id.home_account_manage).performClick();
        Activity account = follow(main, AccountManagerActivity.class);
        settle();
        assertEquals("80.00", text(account, R.id.bank_card_blance));
        assertEquals("130.00", text(account, R.id.bank_card_income));
        assertEquals("50.00", text(account, R.id.bank_card_cash_register));
        RecyclerView lines = account.findViewById(R.id.cash_register_recycleview);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Row 1 holds the first order and row 0 the second, so the later income is listed on top.
        View income = row(lines, 1);
        assertEquals("+80.00|未提现", line(income, R.id.order_amount, R.id.is_cash_tv));
        assertEquals("+50.00|审核中", line(row(lines, 0), R.id.order_amount, R.id.is_cash_tv));

        income.performClick();
        Activity info = follow(account, OrderRegisterInfoActivity.class);
        assertEquals(order(first, "order_sn"), text(info, R.id.order_sn));
        assertEquals("¥80.00", text(info, R.id.order_amount));
        info.findViewById(R.id.submit_btn).performClick();
        follow(info, OrderDetailActivity.class);

        // refresh_register switches the same RecyclerView to withdrawals, which is why lines is
        // reused and now holds one row.
        account.findViewById(R.id.refresh_register).performClick();
        settle();
        assertEquals(1, lines.getAdapter().getItemCount());
        View withdrawal = row(lines, 0);
        assertEquals("50.00|待审核", line(withdrawal, R.id.cash_amount, R.id.cash_status));
        withdrawal.performClick();
        Activity cash = follow(account, CashRegisterInfoActivity.class);
        settle();
        assertEquals("¥50.00", text(cash, R.id.cash_amount));
        // The card added above has the number 6222020000001234, and the detail shows only its last
        // four digits.
        assertEquals("尾号1234", text(cash, R.id.account_number));
        RecyclerView orders = cash.findViewById(R.id.cash_order_rv);
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("+50.00", ((TextView) row(orders, 0).findViewById(R.id.order_amount)).getText().toString());

        // A customer's warranty that names the merchant as its referrer: listed on the 延保 tab, and it opens.
        String warranty = as(customer, "user/insurance/insurance_order_bespeak", "cat_id", "83", "brand_id", "1", "price", "3000",
                "sn", "SN1", "name", "王五", "mobile", "13800000002", "norm_id", "2", "re_mobile", "13800000001")
                .getAsJsonObject("array").get("order_id").getAsString();
        Backend.markPaid(warranty);
        account.findViewById(R.id.yanbao_order_ll).performClick();
        settle();
        assertEquals(1, lines.getAdapter().getItemCount());
        row(lines, 0).performClick();
        Activity details = follow(account, YanBaoDetailsActivity.class);
        settle();
        assertEquals("王五", text(details, R.id.toubaorenname));
        assertEquals(order(warranty, "order_sn"), text(details, R.id.yanbaoxiadandingdanhao));
    }

    /**
     * Joins the texts of two labels in one row as "first|second", so one assertion checks both.
     */
    private static String line(View row, int first, int second) {
        return ((TextView) row.findViewById(first)).getText() + "|" + ((TextView) row.findViewById(second)).getText();
    }
}
