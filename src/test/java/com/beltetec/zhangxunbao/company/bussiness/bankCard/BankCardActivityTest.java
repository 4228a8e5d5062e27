/*
 * Tests adding a bank card from the withdrawal screen, and the checks made before a card is saved.
 * The first test goes from the withdrawal screen to the card list, then to the add screen and the
 * bank list and back, saves a card, and cycles the withdrawal screen to see it pick up that card
 * before deleting it. The second test presses save with fields missing. Both tests end by asking
 * the backend for the card list, where a refusal (flag 0) means no card is stored.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.addBankCard.AddBankCardActivity;
import com.beltetec.zhangxunbao.company.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.company.bussiness.cashApply.CashApplyActivity;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The company's bank accounts, reached from the withdrawal screen: list, add (choosing the bank), delete. */
public class BankCardActivityTest extends AppTestCase {

    /**
     * Sets the text directly on the MyTextEditor, leaving the field as typing would.
     */
    private static void type(AddBankCardActivity add, int id, String text) {
        ((MyTextEditor) add.findViewById(id)).setText(text);
    }

    @Test
    public void addsACardThatTheWithdrawalUsesThenDeletesIt() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        // Kept as a controller rather than opened plainly, so the test can pause and resume this
        // screen later.
        ActivityController<CashApplyActivity> controller = Robolectric.buildActivity(CashApplyActivity.class).setup();
        CashApplyActivity cash = controller.get();
        settle();
        cash.findViewById(R.id.select_bank_card).performClick();
        BankCardActivity cards = Merchant.follow(cash, BankCardActivity.class);
        settle();

        ((Toolbar) cards.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.add_bank_card, 0);
        AddBankCardActivity add = Merchant.follow(cards, AddBankCardActivity.class);
        type(add, R.id.add_bank_card_name, "南宁某某家电公司");
        type(add, R.id.add_bank_card_account, "6222000012345678");
        add.findViewById(R.id.add_bank_card_bank_ll).performClick();
        BankListActivity banks = Merchant.follow(add, BankListActivity.class);
        settle();
        ((RecyclerView) banks.findViewById(R.id.bank_recycleview)).getChildAt(1).performClick();
        Merchant.back(add, banks);
        assertEquals("中国建设银行", Merchant.text(add, R.id.add_bank_card_bank));
        type(add, R.id.add_bank_card_open_bank, "南宁分行");
        add.findViewById(R.id.add_bank_card_add).performClick();
        settle();
        assertTrue(add.isFinishing());
        Merchant.back(cards, add);
        settle();
        RecyclerView list = cards.findViewById(R.id.my_bankcard_recycleview);
        // Account 6222000012345678 is listed by its last four digits, 5678, and the row's texts
        // are joined by '|'.
        assertEquals("南宁某某家电公司|南宁分行 (尾号5678)|delete|", Merchant.texts(list.getChildAt(0)));

        // Back on the withdrawal screen the newest card is the one to withdraw to.
        cards.finish();
        // A full stop and restart, as when coming back from another screen; the card shown
        // afterwards comes from this cycle, not from the first load.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals("南宁分行 (尾号5678)", Merchant.text(cash, R.id.bank_card_info));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting waits on a confirm dialog, and the row is gone only once it is confirmed.
        Merchant.confirm();
        settle();
        assertEquals(0, list.getChildCount());
        // flag 0 is the refusal that MerchantState.answer returns instead of failing, meaning no
        // card is left.
        assertEquals(0, MerchantState.answer(merchant, "user/Api/app_user_bank_list").get("flag").getAsInt());
    }

    @Test
    public void aCardNeedsItsBank() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        AddBankCardActivity add = Merchant.open(AddBankCardActivity.class);
        add.findViewById(R.id.add_bank_card_add).performClick();
        // With every field empty, the account holder's name is the first thing asked for.
        MerchantState.assertShown("请输入开户人姓名");
        type(add, R.id.add_bank_card_name, "南宁某某家电公司");
        type(add, R.id.add_bank_card_account, "6222000012345678");
        type(add, R.id.add_bank_card_open_bank, "南宁分行");
        add.findViewById(R.id.add_bank_card_add).performClick();
        settle();
        // Every text field is filled but no bank is chosen, so the bank prompt shows and the
        // screen stays open.
        MerchantState.assertShown("请选择所属银行");
        assertFalse(add.isFinishing());
        assertEquals(0, MerchantState.answer(merchant, "user/Api/app_user_bank_list").get("flag").getAsInt());
    }
}
