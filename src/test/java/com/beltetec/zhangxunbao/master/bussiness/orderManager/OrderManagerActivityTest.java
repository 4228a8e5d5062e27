/*
 * Drives one accepted order through the technician's order list and checks each step both in the
 * stored order and in the row's status title. A customer order is created and grabbed, and a
 * priced fault item is added. The row's pause button then confirms the order, pauses it with a
 * reason and resumes it. The cancel button then asks for cancellation. Finally the tab at index 2
 * is expected to list one row awaiting payment, with its pay view visible.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderManager;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.beltetec.zhangxunbao.AppTestCase;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.Setup;
import com.beltetec.zhangxunbao.master.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The technician's own orders by status, and the actions of their rows. */
public class OrderManagerActivityTest extends AppTestCase {

    /**
     * Looked up again at each use rather than held, so every check reads whatever view currently
     * sits at position 0 of the list.
     */
    private static View row(OrderManagerActivity screen) {
        return Ui.row(screen, R.id.order_manager_recycler_view, 0);
    }

    @Test
    public void rowsAcceptPauseResumeAndCancelTheirOrderAndTabsSplitByStatus() throws Exception {
        JsonObject customer = Setup.customer("13900000002");
        JsonObject tech = Setup.technician("13900000001");
        String billed = Setup.order(customer, Setup.LNG, Setup.LAT, "2030-01-01 08:00");
        Setup.act(tech, "app_order_rob", billed);
        // The fix item is a name and a price joined by a pipe (50 here), with an empty partner.
        // The order the list shows is then fetched by customer and technician instead of reusing
        // billed.
        Setup.act(tech, "add_guzhang_app", billed, "fix_item", "空调维修|50", "partner", "", "service_detail", "ok");
        String order = Setup.orderFor(customer, tech);
        Ui.signIn(tech);
        OrderManagerActivity screen = Ui.open(OrderManagerActivity.class, null);

        assertEquals(1, Ui.rows(screen, R.id.order_manager_recycler_view));
        assertEquals("未确认", Ui.text(row(screen), R.id.order_status_title));
        // Before confirmation the pause button confirms the order: after the dialog,
        // confirm_status is 2 and the title reads 受理中.
        row(screen).findViewById(R.id.order_pause).performClick();
        Ui.confirm();
        assertEquals("2", Setup.field(order, "confirm_status"));
        assertEquals("受理中", Ui.text(row(screen), R.id.order_status_title));

        row(screen).findViewById(R.id.order_pause).performClick();
        // An empty reason at choice 0 is enough to pause: order_status becomes 2 and the button
        // label flips to 取消暂停. The next click on the same button therefore resumes the order,
        // setting order_status back to 1.
        Ui.giveReasons("", 0);
        assertEquals("2", Setup.field(order, "order_status"));
        assertEquals("暂停中", Ui.text(row(screen), R.id.order_status_title));
        assertEquals("取消暂停", Ui.text(row(screen), R.id.order_pause));

        row(screen).findViewById(R.id.order_pause).performClick();
        Ui.confirm();
        assertEquals("1", Setup.field(order, "order_status"));

        row(screen).findViewById(R.id.order_cancel).performClick();
        Ui.confirm();
        // Cancelling takes a confirmation and then a reason. order_status 7 is shown as waiting
        // for cancellation to be confirmed.
        Ui.giveReasons("配件缺货", 1);
        assertEquals("7", Setup.field(order, "order_status"));
        assertEquals("等待取消确认", Ui.text(row(screen), R.id.order_status_title));

        ((TabLayout) screen.findViewById(R.id.order_manager_tab_layout)).getTabAt(2).select();
        // Lets the reload triggered by the tab finish before the rows are counted.
        settle();
        assertEquals(1, Ui.rows(screen, R.id.order_manager_recycler_view));
        assertEquals("待付款", Ui.text(row(screen), R.id.order_status_title));
        assertEquals(View.VISIBLE, row(screen).findViewById(R.id.check_order_pay).getVisibility());
    }
}
