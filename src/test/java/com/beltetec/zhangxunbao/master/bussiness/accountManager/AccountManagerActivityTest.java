/*
 * Checks the technician's account screen against records made through the API. Paid orders become
 * income, and a withdrawal against one of them moves its amount out of the balance. Each record's
 * detail screen names its order. The screen reuses one list for every kind of record, switched by
 * tapping the refresh or warranty controls, so the assertions after a switch read the same
 * RecyclerView again.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

import static com.beltetec.zhangxunbao.master.Technician.follow;
import static com.beltetec.zhangxunbao.master.Technician.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.Ui;
import com.beltetec.zhangxunbao.master.bean.UserInfo;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The account screen's balance, its income and withdrawal records and their details. */
@Config(qualifiers = "h2000dp")
public class AccountManagerActivityTest extends AppTestCase {

    @Test
    public void showsIncomeAndWithdrawalRecordsWithTheirDetails() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        // Two paid orders, at 120 and 80, make 200 of income; the 120 one is later withdrawn in
        // full.
        String order = Technician.paidOrder(tech, Setup.customer("13800000002"), "120");
        Technician.paidOrder(tech, Setup.customer("13800000003"), "80");
        // The card id from the reply ties the withdrawal below to this account; the screen later
        // shows only its last four digits, 7890.
        String card = Technician.post(tech, "g=user&m=Api&a=app_user_bank_add", "account_name", "张三", "account_number",
                "6222001234567890", "bank_id", "1", "open_bank_name", "民族大道支行", "mobile", "13900000001")
                .getAsJsonObject("array").get("id").getAsString();
        // Withdrawing 120 against the first order leaves a balance of 200 − 120 = 80 and puts 120
        // under withdrawals, as asserted next.
        Technician.post(tech, "g=user&m=Api&a=app_account_add", "amount", "120", "user_bank_id", card, "order_ids", order);

        AccountManagerActivity account = Technician.open(AccountManagerActivity.class);
        settle();
        assertEquals("80.00", text(account, R.id.bank_card_blance));
        assertEquals("200.00", text(account, R.id.bank_card_income));
        assertEquals("120.00", text(account, R.id.bank_card_cash_register));
        // Rows are read with getChildAt and no explicit layout, so the class's 2000dp-high screen
        // is what gives both rows room to exist as children.
        RecyclerView list = account.findViewById(R.id.cash_register_recycleview);
        // Before any switch, the list holds the income records, one per paid order.
        assertEquals(2, list.getAdapter().getItemCount());
        // the older income, withdrawn: its row says so, its detail names the order
        assertEquals("审核中", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.is_cash_tv)).getText().toString());
        list.getChildAt(1).performClick();
        OrderRegisterInfoActivity income = follow(account, OrderRegisterInfoActivity.class);
        assertEquals(Setup.field(order, "order_sn"), text(income, R.id.order_sn));
        assertEquals("¥120.00", text(income, R.id.server_fee));

        // The refresh control switches the same list to withdrawal records, of which there is one.
        account.findViewById(R.id.refresh_register).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        CashRegisterInfoActivity withdrawal = follow(account, CashRegisterInfoActivity.class);
        settle();
        assertEquals("¥120.00", text(withdrawal, R.id.cash_amount));
        assertEquals("尾号7890", text(withdrawal, R.id.account_number));
        assertEquals("待审核", text(withdrawal, R.id.status));
        RecyclerView orders = withdrawal.findViewById(R.id.cash_order_rv);
        // The withdrawal's detail lists the orders it drew on by their order numbers.
        assertTrue(Technician.texts(orders).contains("订单号：" + Setup.field(order, "order_sn")));
    }

    @Test
    public void aPartnerSeesItsWarrantyIncomeAfterItsOrderIncome() throws Exception {
        // a technician on a merchant's staff, with one order's income and one warranty it sold
        JsonObject tech = Merchant.staff(Merchant.audited("13800000001"), "13900000001", "李师傅");
        // Signs in the way Technician.login does, but for a staff account, so the screen reads
        // this technician's stored details.
        Ui.signIn(tech);
        UserPrefs.getInstance().saveUserInfo(new Gson().fromJson(tech, UserInfo.class));
        // This booking asks for this technician, who confirms it instead of grabbing it; once
        // billed at 120 and paid, it is the single income row.
        String order = Setup.orderFor(Setup.customer("13800000002"), tech);
        Setup.act(tech, "app_confirm_order_taking", order);
        Setup.act(tech, "add_guzhang_app", order, "fix_item", "换电容|120", "partner", "", "service_detail", "已修好");
        Backend.markPaid(order);
        // The warranty is sold with re_mobile carrying the technician's id and user_type 3; once
        // it is paid, the warranty list below must show it.
        String warranty = Technician.post(tech, "g=user&m=insurance&a=insurance_order_bespeak", "cat_id", "83", "price", "3000",
                "sn", "SN1", "name", "王五", "mobile", "13800000009", "brand_id", "1", "norm_id", "2", "re_mobile",
                tech.get("id").getAsString(), "user_type", "3").getAsJsonObject("array").get("order_id").getAsString();
        Backend.markPaid(warranty);

        AccountManagerActivity account = Technician.open(AccountManagerActivity.class);
        settle();
        RecyclerView list = account.findViewById(R.id.cash_register_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the warranty income control swaps the list's adapter, not the list, so the same
        // RecyclerView is checked again.
        account.findViewById(R.id.yanbao_income_ll2).performClick();
        settle();
        assertTrue(list.getAdapter() instanceof YanbaoIncomeAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Technician.texts(list).contains("订单号：" + Setup.field(warranty, "order_sn")));
    }
}
