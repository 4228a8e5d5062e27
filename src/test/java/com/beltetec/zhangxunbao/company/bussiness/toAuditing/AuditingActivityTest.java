/*
 * Fills in and sends the company certification: name, bank account with a bank picked from the
 * list, a service item from the picker, and one picture in each of the two picture grids. Each
 * sub-screen is followed as a started activity and its result handed back with Merchant.back.
 * Album picks are answered by hand with a RESULT_OK intent. The first test reads the saved company
 * from user/center/app_index_work; the second shows the checks made at submit time, in order. The
 * h4000dp qualifier keeps every row of the grids and lists laid out, so getChildAt can reach them.
 */
package com.beltetec.zhangxunbao.company.bussiness.toAuditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.Merchant;
import com.beltetec.zhangxunbao.company.bussiness.MerchantState;
import com.beltetec.zhangxunbao.company.bussiness.banklist.BankListActivity;
import com.beltetec.zhangxunbao.company.bussiness.profileManager.ProfileManagerActiviyt;
import com.beltetec.zhangxunbao.company.bussiness.serverItem.ServerItemActivity;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The company certification: name, bank account, service items and papers, sent for audit. */
@Config(qualifiers = "h4000dp")
public class AuditingActivityTest extends AppTestCase {

    private static AuditingActivity openFromCompanyCentre(ProfileManagerActiviyt centre) throws Exception {
        centre.findViewById(R.id.to_auditing).performClick();
        AuditingActivity auditing = Merchant.follow(centre, AuditingActivity.class);
        settle();
        return auditing;
    }

    private static void type(Activity a, int id, String text) {
        ((MyTextEditor) a.findViewById(id)).setText(text);
    }

    /** Adds a picture from the album to one of the two picture grids. */
    private static void pickFromAlbum(AuditingActivity auditing, int grid, String name) throws Exception {
        RecyclerView pictures = auditing.findViewById(grid);
        // The last child of a grid is the add tile; it opens a dialog whose album button starts
        // the picker for result.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album).performClick();
        Intent pick = shadowOf(auditing).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(MerchantState.picture(name).getPath());
        // The picker's result is handed back with RESULT_OK and one path under EXTRA_RESULT.
        shadowOf(auditing).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        idle();
    }

    @Test
    public void sendsTheCertificationWithItsPapersForAudit() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        MerchantState.completeProfile(merchant);
        ProfileManagerActiviyt centre = Merchant.open(ProfileManagerActiviyt.class);
        AuditingActivity auditing = openFromCompanyCentre(centre);

        // The same name goes in as company name and as account holder.
        type(auditing, R.id.company_info_name, "南宁某某家电公司");
        type(auditing, R.id.add_bank_card_name, "南宁某某家电公司");
        type(auditing, R.id.add_bank_card_account, "6222000012345678");
        type(auditing, R.id.add_bank_card_open_bank, "南宁分行");
        // The bank is taken from the first row of BankListActivity; the server later names it
        // "中国工商银行".
        auditing.findViewById(R.id.add_bank_card_bank_ll).performClick();
        BankListActivity banks = Merchant.follow(auditing, BankListActivity.class);
        settle();
        ((RecyclerView) banks.findViewById(R.id.bank_recycleview)).getChildAt(0).performClick();
        Merchant.back(auditing, banks);
        auditing.findViewById(R.id.server_item_ll).performClick();
        ServerItemActivity items = Merchant.follow(auditing, ServerItemActivity.class);
        settle();
        ((RecyclerView) items.findViewById(R.id.server_item_recycle_view)).getChildAt(0).performClick();
        ((Toolbar) items.findViewById(R.id.toolbar3)).getMenu().performIdentifierAction(R.id.comfirm, 0);
        // The first service item was checked and confirmed; it comes back as jdcate_ids "11".
        Merchant.back(auditing, items);
        pickFromAlbum(auditing, R.id.pick_bussiness_iamge_recycle_view, "licence.png");
        pickFromAlbum(auditing, R.id.pick_verify_iamge_recycle_view, "certificate.png");

        auditing.findViewById(R.id.submit).performClick();
        Merchant.confirm();
        // Sending may take several rounds of answers, so settle runs up to four times and stops
        // once the screen finishes.
        for (int i = 0; i < 4 && !auditing.isFinishing(); i++) {
            settle();
        }
        assertTrue(auditing.isFinishing());
        Merchant.back(centre, auditing);
        settle();
        assertEquals("南宁某某家电公司", Merchant.text(centre, R.id.user_name));

        JsonObject work = Merchant.as(merchant, "user/center/app_index_work").getAsJsonObject("array");
        // State is "1" after sending, against the "2" that the second test finds when nothing is
        // sent.
        assertEquals("1", work.get("state").getAsString());
        assertEquals("11", work.get("jdcate_ids").getAsString());
        // One picture from each grid: the licence under img_url and the certificate under
        // certificate.
        assertEquals(1, work.getAsJsonArray("img_url").size());
        assertEquals(1, work.getAsJsonArray("certificate").size());
        assertEquals("6222000012345678", work.getAsJsonObject("bank_ka").get("account_number").getAsString());
        assertEquals("中国工商银行", work.getAsJsonObject("bank_ka").getAsJsonObject("bank_info").get("bank_name").getAsString());
    }

    @Test
    public void nothingIsSentWithoutTheBankAccountAndAServiceItem() throws Exception {
        JsonObject merchant = MerchantState.login("13900000010");
        MerchantState.completeProfile(merchant);
        AuditingActivity auditing = openFromCompanyCentre(Merchant.open(ProfileManagerActiviyt.class));
        // Submit starts enabled; missing fields are reported only when it is tapped and confirmed.
        assertTrue(auditing.findViewById(R.id.submit).isEnabled());
        type(auditing, R.id.company_info_name, "南宁某某家电公司");
        auditing.findViewById(R.id.submit).performClick();
        Merchant.confirm();
        // With only the company name filled, the account holder name is the first field reported.
        MerchantState.assertShown("请输入开户人姓名");

        type(auditing, R.id.add_bank_card_name, "南宁某某家电公司");
        type(auditing, R.id.add_bank_card_account, "6222000012345678");
        type(auditing, R.id.add_bank_card_open_bank, "南宁分行");
        auditing.findViewById(R.id.add_bank_card_bank_ll).performClick();
        BankListActivity banks = Merchant.follow(auditing, BankListActivity.class);
        settle();
        ((RecyclerView) banks.findViewById(R.id.bank_recycleview)).getChildAt(0).performClick();
        Merchant.back(auditing, banks);
        auditing.findViewById(R.id.submit).performClick();
        Merchant.confirm();
        settle();
        // With the bank account complete, the next missing field is the service item.
        MerchantState.assertShown("请选择一项服务项目");
        assertFalse(auditing.isFinishing());
        // State is still "2", so nothing was sent.
        assertEquals("2", Merchant.as(merchant, "user/center/app_index_work").getAsJsonObject("array").get("state").getAsString());
    }
}
