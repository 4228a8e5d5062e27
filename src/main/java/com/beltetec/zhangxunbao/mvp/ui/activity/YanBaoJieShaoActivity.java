/*
 * Shows one extended-warranty order. onCreate reads the order_id extra, and loadOrderDetail posts
 * the user's credentials and that id to orderDetailUrl. The callback parses the reply with Gson,
 * fills the text views, and then hides or shows sections based on order_status. Click handlers go
 * back, open a reminder dialog, open the service introduction in WebViewActivity, or start
 * YanBaoFuKuanActivity with the same order id. The introduction link depends on the reply having
 * arrived first.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.YanBaoDetails;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.UserManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class YanBaoJieShaoActivity extends AppCompatActivity {
    /**
     * This request form is shared by all detail loads and is cleared first, so keys from an
     * earlier call never carry over.
     */
    private HashMap<String, String> params=new HashMap<String, String>();
    @BindView(R.id.reback_yanbaodetails)
    ImageView rebackYanbaodetails;
    @BindView(R.id.chakaojiage_title)
    TextView chakaojiageTitle;
    @BindView(R.id.yanbao_status_type)
    TextView yanbaoStatusType;
    @BindView(R.id.toubaorenname)
    TextView toubaorenname;
    @BindView(R.id.toubaorendianhua)
    TextView toubaorendianhua;
    @BindView(R.id.addresstext)
    TextView addresstext;
    @BindView(R.id.toubaorendizhi)
    TextView toubaorendizhi;
    @BindView(R.id.toubaorentuijianren)
    TextView toubaorentuijianren;
    @BindView(R.id.toubaofuwuname)
    TextView toubaofuwuname;
    @BindView(R.id.toubaofuwubrand)
    TextView toubaofuwubrand;
    @BindView(R.id.toubaofuwuxinghao)
    TextView toubaofuwuxinghao;
    @BindView(R.id.toubaofuwuyanbaoleixing)
    TextView toubaofuwuyanbaoleixing;
    @BindView(R.id.toubaofuwujine)
    TextView toubaofuwujine;
    @BindView(R.id.yanbaoxiadantime)
    TextView yanbaoxiadantime;
    @BindView(R.id.yanbaoxiadandingdanhao)
    TextView yanbaoxiadandingdanhao;
    @BindView(R.id.yanbaoshengxiaoshijian)
    TextView yanbaoshengxiaoshijian;
    @BindView(R.id.yanbaodaoqitime)
    TextView yanbaodaoqitime;
    @BindView(R.id.reasonforcancle_title)
    TextView reasonforcancleTitle;
    @BindView(R.id.reasonforcancle_text)
    TextView reasonforcancleText;
    @BindView(R.id.cancleresaon)
    LinearLayout cancleresaon;
    @BindView(R.id.dianzibanbaodanfapiao)
    TextView dianzibanbaodanfapiao;
    @BindView(R.id.shenqingzhizhibanbaodanfapiao)
    TextView shenqingzhizhibanbaodanfapiao;
    @BindView(R.id.aboutyanbaoapiao)
    RelativeLayout aboutyanbaoapiao;
    @BindView(R.id.gozhifu)
    TextView gozhifu;
    @BindView(R.id.meizhifudeqian)
    TextView meizhifudeqian;
    @BindView(R.id.fuwujieshaowebzi)
    TextView fuwujieshaowebzi;
    @BindView(R.id.daizhifull)
    RelativeLayout daizhifull;

    /**
     * Set from the order_id extra and null if that extra is absent. It is sent in the detail
     * request and forwarded to the payment screen.
     */
    String orderId;
    Gson gson = new Gson();
    /**
     * Assigned only in the success callback, so it stays null until the detail reply is parsed.
     */
    String introduction;   //网页地址

   public static String orderDetailUrl = "https://app.orders.example/index.php?g=user&m=bespeak&a=app_order_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_jie_shao);
        // Binding must follow setContentView because views are looked up in the inflated layout.
        // loadOrderDetail writes to those fields, so it must come after.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        orderId=intent.getStringExtra("order_id");

        loadOrderDetail();
    }

    /**
     * Sends user_pass, user_id_app and order_id as a POST through HttpUtils.post3. On success the
     * callback fills the views; on failure it shows a network-failure toast.
     */
    private void loadOrderDetail() {
        User user= UserManager.getInstance(this).getUser();
        params.clear();
        params.put("user_pass", user.getUser_pass());
        params.put("user_id_app",user.getId());
        params.put("order_id", orderId);

        HttpUtils.post3(orderDetailUrl, params, new HttpUtils.ResultCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // The whole body is parsed as YanBaoDetails, and every value below comes from its
                // getArray() object.
                YanBaoDetails yanBaoDetails=gson.fromJson(response, YanBaoDetails.class);
                toubaorenname.setText(yanBaoDetails.getArray().getNames());
                yanbaoxiadantime.setText(yanBaoDetails.getArray().getAdd_time());
                introduction=yanBaoDetails.getArray().getIntroduction();
                // The district and street parts are joined with no separator.
                toubaorendizhi.setText(yanBaoDetails.getArray().getQu_address()+yanBaoDetails.getArray().getAddress());
                toubaorendianhua.setText(yanBaoDetails.getArray().getMobile());
                toubaorentuijianren.setText(yanBaoDetails.getArray().getReferrer());
                toubaofuwuname.setText(yanBaoDetails.getArray().getCat_name());
                // The same amount fills both meizhifudeqian, the unpaid amount, and
                // toubaofuwujine, the service amount row.
                meizhifudeqian.setText(yanBaoDetails.getArray().getAmount());
                toubaofuwubrand.setText(yanBaoDetails.getArray().getBrand_name());
                toubaofuwuxinghao.setText(yanBaoDetails.getArray().getTs());
                toubaofuwuyanbaoleixing.setText(yanBaoDetails.getArray().getInsurance_year());
                toubaofuwujine.setText(yanBaoDetails.getArray().getAmount());
                yanbaoxiadandingdanhao.setText(yanBaoDetails.getArray().getOrder_sn());
                // Adding "" turns the value into text, so a null value is displayed as the word
                // null.
                yanbaoshengxiaoshijian.setText(yanBaoDetails.getArray().getUsing_time()+"");
                yanbaodaoqitime.setText(yanBaoDetails.getArray().getUsing_out_time()+"");
                reasonforcancleText.setText(yanBaoDetails.getArray().getReason()+"");

                // Show the views that fit the order status
                switch (Integer.parseInt(yanBaoDetails.getArray().getOrder_status())){
                    // order_status is parsed as an int. Non-numeric text throws
                    // NumberFormatException out of onSuccess, and a value outside 0–5 leaves all
                    // visibility as the layout set it. Status 0 (under review) hides every
                    // optional section.
                    case 0:
                        meizhifudeqian.setVisibility(View.GONE);
                        yanbaoStatusType.setText("审核中");
                        aboutyanbaoapiao.setVisibility(View.GONE);
                        shenqingzhizhibanbaodanfapiao.setVisibility(View.GONE);
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        daizhifull.setVisibility(View.GONE);
                        break;

                    // For statuses 1 and 4 (completed), the invoice section and both dates stay
                    // visible.
                    case 1:
                    case 4:
                        cancleresaon.setVisibility(View.GONE);
                        yanbaoStatusType.setText("已完成");
                        daizhifull.setVisibility(View.GONE);
                        meizhifudeqian.setVisibility(View.GONE);
                        break;

                    // For statuses 2 and 5 (cancelled), the cancel-reason block, filled above, is
                    // the only optional section shown.
                    case 2:
                    case 5:
                        aboutyanbaoapiao.setVisibility(View.GONE);
                        shenqingzhizhibanbaodanfapiao.setVisibility(View.GONE);
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.VISIBLE);
                        yanbaoStatusType.setText("已取消");
                        daizhifull.setVisibility(View.GONE);
                        meizhifudeqian.setVisibility(View.GONE);

                        break;

                    // Status 3 (awaiting payment) shows the payment bar and keeps meizhifudeqian
                    // visible. For example, an amount of 199 appears both there and in the amount
                    // row.
                    case 3:
                        yanbaoStatusType.setText("待支付");
                        aboutyanbaoapiao.setVisibility(View.GONE);
                        shenqingzhizhibanbaodanfapiao.setVisibility(View.GONE);
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        daizhifull.setVisibility(View.VISIBLE);
                        break;
                }

            }

            @Override
            public void onFailure3(Request request, IOException e) {
                Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This handles four ids. The binding passes the clicked view, and its id selects the action.
     */
    @OnClick({R.id.reback_yanbaodetails, R.id.dianzibanbaodanfapiao, R.id.shenqingzhizhibanbaodanfapiao, R.id.fuwujieshaowebzi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reback_yanbaodetails:
                finish();
                break;

            case R.id.shenqingzhizhibanbaodanfapiao:
                showReminderDialog(); //提示弹框
                break;
            case R.id.fuwujieshaowebzi: //点击网址访问
            // Opens the introduction address from the detail reply under the title 服务介绍.
            openWebPage("服务介绍", introduction);
                break;

        }
    }
    /**
     * Confirming shows a 打印成功 toast. Cancelling runs no code of its own.
     */
    private void showReminderDialog() {

        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog);
        dialog.setTitleText("提醒");
        dialog.setContentText("1.我张三就是饿死，死外边，从这跳下去\n" +
                "2.也绝不吃你们一口饭！\n" +
                "3.真香！");
        dialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {
                    Toast.makeText(getApplicationContext(),"打印成功",Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {
            }
        });
        dialog.show();
    }

    /**
     * The payment button gets this no-argument overload instead of onViewClicked(View).
     */
    @OnClick(R.id.gozhifu)
    public void onViewClicked() {
        Intent intent=new Intent(getApplicationContext(), YanBaoFuKuanActivity.class);
        intent.putExtra("order_id",orderId);
        startActivity(intent);
    }
    //网页打开
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
