/*
 * Drives the bank-card screens end to end against the test backend: one test goes from the account
 * screen into the card list, fills the add form, picks a bank from the bank list, saves, then
 * deletes the card. The other test checks what the form refuses to save. Each check compares what
 * the screens show with what the server returns for the technician's card list, so both the screen
 * and the stored record are covered.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

import static com.beltetec.zhangxunbao.master.Technician.back;
import static com.beltetec.zhangxunbao.master.Technician.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Technician;
import com.beltetec.zhangxunbao.master.bussiness.accountManager.AccountManagerActivity;
import com.beltetec.zhangxunbao.master.bussiness.addBankCard.AddBankCardActivity;
import com.beltetec.zhangxunbao.master.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The technician's bank cards, added with the form and the bank list, then deleted. */
public class BankCardActivityTest extends AppTestCase {

    /**
     * Sets a form field by its view id. The cast holds only for the form's MyTextEditor fields,
     * and the text is set directly rather than typed key by key.
     */
    private static void type(AddBankCardActivity form, int id, String text) {
        ((MyTextEditor) form.findViewById(id)).setText(text);
    }

    @Test
    public void addsACardFromTheAccountScreenAndDeletesIt() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        AccountManagerActivity account = Technician.open(AccountManagerActivity.class);
        settle();
        account.findViewById(R.id.bank_card).performClick();
        BankCardActivity cards = follow(account, BankCardActivity.class);
        settle();
        cards.findViewById(R.id.add_bank_card).performClick();
        AddBankCardActivity form = follow(cards, AddBankCardActivity.class);
        type(form, R.id.add_bank_card_name, "张三");
        type(form, R.id.add_bank_card_account, "6222001234567890");
        type(form, R.id.add_bank_card_open_bank, "民族大道支行");
        type(form, R.id.add_bank_card_mobile, "13900000001");
        // The bank is not typed but chosen on a separate list screen, so the test follows into
        // that list and then comes back to the form with the choice.
        form.findViewById(R.id.add_bank_card_bank_ll).performClick();
        BankListActivity banks = follow(form, BankListActivity.class);
        settle();
        ((RecyclerView) banks.findViewById(R.id.bank_recycleview)).getChildAt(1).performClick();
        // Goes back from the bank list to the form after the second row (index 1) was picked; the
        // stored bank name checked below comes from that pick.
        back(form, banks);
        form.findViewById(R.id.add_bank_card_add).performClick();
        settle();
        back(cards, form);
        settle();

        RecyclerView list = cards.findViewById(R.id.my_bankcard_recycleview);
        // The row's texts are joined with '|' and each delete label is removed, leaving the name
        // and the branch. The tail is the account's last four digits, so 6222001234567890 shows as
        // 尾号7890.
        assertEquals("张三|民族大道支行 (尾号7890)|", Technician.texts(list).replace("delete|", ""));
        // Reads back the first card the server holds for the technician, to check fields that the
        // list row does not show.
        JsonObject stored = Technician.post(tech, "g=user&m=Api&a=app_user_bank_list").getAsJsonArray("array").get(0).getAsJsonObject();
        assertEquals("中国建设银行", stored.get("bank_name").getAsString());
        assertEquals("13900000001", stored.get("mobile").getAsString());

        // Deleting asks first: the row's delete button opens a dialog, and only its positive
        // button goes on to remove the card.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        // A flag of 0 from the list call is taken as the server holding no card for the
        // technician.
        assertEquals(0, Technician.post(tech, "g=user&m=Api&a=app_user_bank_list").get("flag").getAsInt());
    }

    @Test
    public void theFormWantsABankAndAMobileNumber() throws Exception {
        JsonObject tech = Technician.login("13900000001");
        AddBankCardActivity form = Technician.open(AddBankCardActivity.class);
        type(form, R.id.add_bank_card_name, "张三");
        type(form, R.id.add_bank_card_account, "6222001234567890");
        type(form, R.id.add_bank_card_open_bank, "民族大道支行");
        type(form, R.id.add_bank_card_mobile, "13900000001");
        // No bank has been picked yet, so saving stops at the bank check even though every text
        // field is filled.
        form.findViewById(R.id.add_bank_card_add).performClick();
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.add_bank_card_bank_ll).performClick();
        BankListActivity banks = follow(form, BankListActivity.class);
        settle();
        ((RecyclerView) banks.findViewById(R.id.bank_recycleview)).getChildAt(0).performClick();
        back(form, banks);
        // With a bank now chosen, the mobile number is cut to seven digits, so the next refusal
        // comes from the phone check.
        type(form, R.id.add_bank_card_mobile, "1390000");
        form.findViewById(R.id.add_bank_card_add).performClick();
        settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the form open and stores nothing: the server's card list stays
        // empty.
        assertFalse(form.isFinishing());
        assertTrue(Technician.post(tech, "g=user&m=Api&a=app_user_bank_list").getAsJsonArray("array").size() == 0);
    }
}
