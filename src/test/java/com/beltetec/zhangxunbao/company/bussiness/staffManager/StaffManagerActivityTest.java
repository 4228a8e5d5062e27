/*
 * Covers the staff side of the merchant app: dispatching an order to a staff member, listing
 * staff, switching a member's order taking, and adding a member with an SMS code. Orders and staff
 * are created through the backend. Results are checked on the server through as(), post() and the
 * Backend lookups. Reaching a member from an order's dispatch button shows the dispatch action,
 * while reaching the member from the staff list hides it.
 */
package com.beltetec.zhangxunbao.company.bussiness.staffManager;

import static com.beltetec.zhangxunbao.company.Merchant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bussiness.addStaff.AddStaffActivity;
import com.beltetec.zhangxunbao.company.bussiness.main.MainActivity;
import com.beltetec.zhangxunbao.company.bussiness.orderDetail.OrderDetailActivity;
import com.beltetec.zhangxunbao.company.bussiness.staffDetail.StaffDetailActivity;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The merchant's staff, and handing an order to one of them. */
public class StaffManagerActivityTest extends AppTestCase {

    @Test
    public void dispatchesAGrabbedOrderToAStaffMember() throws Exception {
        JsonObject boss = login("13800000001");
        JsonObject staff = staff(boss, "13800000003", "王师傅");
        String order = book(customer("13800000002"), "不制冷");
        // The merchant grabs the order first; for such an order dispatch_order_btn opens the staff
        // list, whereas on an unaccepted order in the order detail test the same button accepts.
        as(boss, "user/bespeak/app_order_rob", "user_type", "3", "order_id", order);
        Activity detail = open(OrderDetailActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER ID", order));
        settle();

        detail.findViewById(R.id.dispatch_order_btn).performClick();
        Activity staffList = follow(detail, StaffManagerActivity.class);
        settle();
        RecyclerView list = staffList.findViewById(R.id.staff_manage_recycle_view);
        row(list, 0).findViewById(R.id.staff_info_view).performClick();
        Activity member = follow(staffList, StaffDetailActivity.class);
        settle();
        assertEquals("王师傅", text(member, R.id.staff_detail_name));
        member.findViewById(R.id.staff_dispatch).performClick();
        settle();

        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        // Dispatch records the member's id as the order's user_master_id.
        assertEquals(staff.get("id").getAsString(), order(order, "user_master_id"));
        Activity dispatched = follow(member, OrderDetailActivity.class);
        settle();
        assertEquals("派单成功", text(dispatched, R.id.order_detail_status));
    }

    @Test
    public void listsStaffSwitchesTakingOffAndAddsAMember() throws Exception {
        JsonObject boss = login("13800000001");
        JsonObject staff = staff(boss, "13800000003", "王师傅");
        Activity main = open(MainActivity.class);
        settle();
        main.findViewById(R.id.home_staff_manage).performClick();
        Activity manager = follow(main, StaffManagerActivity.class);
        settle();
        RecyclerView list = manager.findViewById(R.id.staff_manage_recycle_view);
        View row = row(list, 0);
        // texts() ends each text with "|": the name, the job number the server assigned, then the
        // "空闲" status.
        assertEquals("王师傅|" + staff.get("job_number").getAsString() + "|空闲|", texts(row));

        row.findViewById(R.id.sb_custom_miui).performClick();
        settle();
        // Tapping the switch turns is_taking to "0" on the server, read through isTaking().
        assertEquals("0", isTaking(boss));

        row(list, 0).findViewById(R.id.staff_info_view).performClick();
        Activity member = follow(manager, StaffDetailActivity.class);
        settle();
        // Opened from the staff list, the member screen hides its dispatch button.
        assertEquals(View.GONE, member.findViewById(R.id.staff_dispatch).getVisibility());

        manager.findViewById(R.id.add_staff).performClick();
        AddStaffActivity add = follow(manager, AddStaffActivity.class);
        ((MyTextEditor) add.findViewById(R.id.add_staff_name)).setText("李师傅");
        ((MyTextEditor) add.findViewById(R.id.add_staff_mobile)).setText("13800000004");
        add.findViewById(R.id.add_staff_get_verif_code).performClick();
        settle();
        ((MyTextEditor) add.findViewById(R.id.add_staff_mobile_verif_code)).setText(Backend.smsCode("13800000004"));
        ((MyTextEditor) add.findViewById(R.id.add_staff_password)).setText("abc1234");
        add.findViewById(R.id.add_staff_comfirm).performClick();
        settle();
        assertTrue(add.isFinishing());
        back(manager, add);
        settle();

        assertEquals(2, list.getAdapter().getItemCount());
        // Logging in as the new member with user_type 3 and the chosen password returns the id the
        // backend gave that mobile, so the account exists with that password.
        assertEquals(Backend.userId("13800000004"), post("user/login/app_login", "user_type", "3", "mobile", "13800000004",
                "password", "abc1234").getAsJsonObject("array").get("id").getAsString());
    }

    @Test
    public void aWrongCodeAddsNobody() throws Exception {
        login("13800000001");
        AddStaffActivity add = open(AddStaffActivity.class);
        ((MyTextEditor) add.findViewById(R.id.add_staff_name)).setText("李师傅");
        ((MyTextEditor) add.findViewById(R.id.add_staff_mobile)).setText("13800000004");
        add.findViewById(R.id.add_staff_get_verif_code).performClick();
        settle();
        // Of two six-digit values, whichever differs from the real code is typed, so the code is
        // wrong even when the real one is "000000".
        String code = Backend.smsCode("13800000004");
        ((MyTextEditor) add.findViewById(R.id.add_staff_mobile_verif_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((MyTextEditor) add.findViewById(R.id.add_staff_password)).setText("abc1234");
        add.findViewById(R.id.add_staff_comfirm).performClick();
        settle();

        // dialog() is also the assertion message, so a failure shows what the dialog said.
        assertTrue(dialog(), dialog().contains("请输入正确的验证码"));
        assertEquals(null, Backend.userId("13800000004"));
    }

    /** The first staff member's taking switch as the server holds it. */
    private static String isTaking(JsonObject boss) throws Exception {
        // Takes element 0 of the merchant's staff list, which in these tests holds the only
        // member.
        return as(boss, "user/bespeak/app_work_f_id").getAsJsonArray("array").get(0).getAsJsonObject().get("is_taking").getAsString();
    }
}
