/*
 * Performs ButterKnife view binding for YanBaoDetailsActivity. The constructor looks up each
 * annotated view in the source view, casts it to its field type and assigns it, and routes clicks
 * on the back arrow to onViewClicked. unbind reverses this: it clears the target reference, nulls
 * each field and removes the click listener. unbind may be called only once.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetec.zhangxunbao.R;

public class YanBaoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterward, which is how a second unbind call is detected.
     */
    private YanBaoDetailsActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back arrow.
     */
    private View sourceView;

    @UiThread
    public YanBaoDetailsActivity_ViewBinding(final YanBaoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.reback_yanbaodetails, "field 'rebackYanbaodetails' and method 'onViewClicked'");
        target.rebackYanbaodetails = Utils.castView(view, R.id.reback_yanbaodetails, "field 'rebackYanbaodetails'", ImageView.class);
        sourceView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each remaining lookup finds and casts in one step, and fails on a missing id or on a
        // view of the wrong type.
        target.chakaojiageTitle = Utils.findRequiredViewAsType(source, R.id.chakaojiage_title, "field 'chakaojiageTitle'", TextView.class);
        target.yanbaoStatusType = Utils.findRequiredViewAsType(source, R.id.yanbao_status_type, "field 'yanbaoStatusType'", TextView.class);
        target.toubaorenname = Utils.findRequiredViewAsType(source, R.id.toubaorenname, "field 'toubaorenname'", TextView.class);
        target.toubaorendianhua = Utils.findRequiredViewAsType(source, R.id.toubaorendianhua, "field 'toubaorendianhua'", TextView.class);
        target.addresstext = Utils.findRequiredViewAsType(source, R.id.addresstext, "field 'addresstext'", TextView.class);
        target.toubaorendizhi = Utils.findRequiredViewAsType(source, R.id.toubaorendizhi, "field 'toubaorendizhi'", TextView.class);
        target.toubaorentuijianren = Utils.findRequiredViewAsType(source, R.id.toubaorentuijianren, "field 'toubaorentuijianren'", TextView.class);
        target.toubaofuwuname = Utils.findRequiredViewAsType(source, R.id.toubaofuwuname, "field 'toubaofuwuname'", TextView.class);
        target.toubaofuwubrand = Utils.findRequiredViewAsType(source, R.id.toubaofuwubrand, "field 'toubaofuwubrand'", TextView.class);
        target.toubaofuwuxinghao = Utils.findRequiredViewAsType(source, R.id.toubaofuwuxinghao, "field 'toubaofuwuxinghao'", TextView.class);
        target.toubaofuwuyanbaoleixing = Utils.findRequiredViewAsType(source, R.id.toubaofuwuyanbaoleixing, "field 'toubaofuwuyanbaoleixing'", TextView.class);
        target.toubaofuwujine = Utils.findRequiredViewAsType(source, R.id.toubaofuwujine, "field 'toubaofuwujine'", TextView.class);
        target.yanbaoxiadantime = Utils.findRequiredViewAsType(source, R.id.yanbaoxiadantime, "field 'yanbaoxiadantime'", TextView.class);
        target.yanbaoxiadandingdanhao = Utils.findRequiredViewAsType(source, R.id.yanbaoxiadandingdanhao, "field 'yanbaoxiadandingdanhao'", TextView.class);
        target.yanbaoshengxiaoshijian = Utils.findRequiredViewAsType(source, R.id.yanbaoshengxiaoshijian, "field 'yanbaoshengxiaoshijian'", TextView.class);
        target.yanbaodaoqitime = Utils.findRequiredViewAsType(source, R.id.yanbaodaoqitime, "field 'yanbaodaoqitime'", TextView.class);
        target.reasonforcancleTitle = Utils.findRequiredViewAsType(source, R.id.reasonforcancle_title, "field 'reasonforcancleTitle'", TextView.class);
        target.reasonforcancleText = Utils.findRequiredViewAsType(source, R.id.reasonforcancle_text, "field 'reasonforcancleText'", TextView.class);
        target.cancleresaon = Utils.findRequiredViewAsType(source, R.id.cancleresaon, "field 'cancleresaon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the activity's fields are
        // still reachable through the copy.
        YanBaoDetailsActivity target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every view field lets the activity drop its references to the layout.
        target.rebackYanbaodetails = null;
        target.chakaojiageTitle = null;
        target.yanbaoStatusType = null;
        target.toubaorenname = null;
        target.toubaorendianhua = null;
        target.addresstext = null;
        target.toubaorendizhi = null;
        target.toubaorentuijianren = null;
        target.toubaofuwuname = null;
        target.toubaofuwubrand = null;
        target.toubaofuwuxinghao = null;
        target.toubaofuwuyanbaoleixing = null;
        target.toubaofuwujine = null;
        target.yanbaoxiadantime = null;
        target.yanbaoxiadandingdanhao = null;
        target.yanbaoshengxiaoshijian = null;
        target.yanbaodaoqitime = null;
        target.reasonforcancleTitle = null;
        target.reasonforcancleText = null;
        target.cancleresaon = null;

        // The listener captures the target, so removing it means the view no longer references the
        // activity.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
