/*
 * Shows one extended-warranty order fetched from the server and adapts the screen to its status.
 * onCreate binds views with ButterKnife, reads order_id from the intent and calls loadOrderDetail.
 * That method posts the stored user's credentials with the order id, parses the reply with Gson,
 * fills the text fields and then hides or shows sections by the numeric status. Clicks on the
 * bound views go back, show a reminder dialog, or open WeixinPayActivity for an unpaid order.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import com.beltetec.zhangxunbao.master.WeixinPayActivity;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;
import com.beltetec.zhangxunbao.master.ui.ConfirmDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class YanBaoDetailsActivity extends AppCompatActivity {

    /**
     * Every view below is injected by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.reback_yanbaodetails)
    ImageView rebackYanbaodetails;
    @BindView(R.id.chakaojiage_title)
    TextView chakaojiageTitle;
    @BindView(R.id.meizhifudeqian)
    TextView meizhifudeqian;
    @BindView(R.id.toubaorenname)
    TextView toubaorenname;
    @BindView(R.id.yanbaoxiadantime)
    TextView yanbaoxiadantime;
    @BindView(R.id.toubaorendizhi)
    TextView toubaorendizhi;
    @BindView(R.id.toubaorendianhua)
    TextView toubaorendianhua;
    @BindView(R.id.addresstext)
    TextView addresstext;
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
    @BindView(R.id.yanbao_status_type)
    TextView yanbaoStatusType;
    @BindView(R.id.dianzibanbaodanfapiao)
    TextView dianzibanbaodanfapiao;
    @BindView(R.id.shenqingzhizhibanbaodanfapiao)
    TextView shenqingzhizhibanbaodanfapiao;
    @BindView(R.id.aboutyanbaoapiao)
    RelativeLayout aboutyanbaoapiao;
    @BindView(R.id.daizhifull)
    Button daizhifull;
    Gson gson = new Gson();

    /**
     * Reused across loads. It is cleared before each request so no stale keys are sent.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Read from the intent before the first request. It is sent to the server and also passed on
     * to the payment screen.
     */
    String orderId;
    public static String detailUrl = "https://pro.service.example/index.php?g=user&m=bespeak&a=app_order_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_details3);
        // Must run after setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        UserPrefs.getInstance().loadCommonInfo();

        // The credentials come from UserPrefs on every call, so a change to the stored user is
        // used on the next load.
        params.clear();
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        params.put("order_id", orderId);
        // Fields are set inside the success callback. Until the response arrives, the screen shows
        // the layout's default text.
        HttpClient.post2(detailUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // The parsed data object is read again for each field. The same amount fills both
                // meizhifudeqian and toubaofuwujine.
                final YanBaoDetailResponse yanBaoDetailResponse = gson.fromJson(response, YanBaoDetailResponse.class);
                toubaorenname.setText(yanBaoDetailResponse.getData().getInsuredName());
                yanbaoxiadantime.setText(yanBaoDetailResponse.getData().getOrderTime());
                // Area and detail address are joined with no separator.
                toubaorendizhi.setText(yanBaoDetailResponse.getData().getAreaAddress() +  yanBaoDetailResponse.getData().getDetailAddress());
                toubaorendianhua.setText(yanBaoDetailResponse.getData().getMobile());
                toubaorentuijianren.setText(yanBaoDetailResponse.getData().getReferrer());
                toubaofuwuname.setText(yanBaoDetailResponse.getData().getServiceName());
                meizhifudeqian.setText(yanBaoDetailResponse.getData().getAmount());
                toubaofuwubrand.setText(yanBaoDetailResponse.getData().getBrand());
                toubaofuwuxinghao.setText(yanBaoDetailResponse.getData().getModel());
                toubaofuwuyanbaoleixing.setText(yanBaoDetailResponse.getData().getWarrantyType());
                toubaofuwujine.setText(yanBaoDetailResponse.getData().getAmount());
                yanbaoxiadandingdanhao.setText(yanBaoDetailResponse.getData().getOrderNo());
                // Prefixing an empty string turns the value into a String, so a null value appears
                // as the text null.
                yanbaoshengxiaoshijian.setText(""+yanBaoDetailResponse.getData().getStartTime());
                yanbaodaoqitime.setText(""+ yanBaoDetailResponse.getData().getEndTime());
                reasonforcancleText.setText("" + yanBaoDetailResponse.getData().getCancelReason());

                // 根据订单状态切换显示的控件
                switch (Integer.parseInt(yanBaoDetailResponse.getData().getStatus())) {
                    // The status arrives as a string, and Integer.parseInt throws
                    // NumberFormatException if it is not numeric. Each case changes only the views
                    // it names, and all other views keep their layout visibility. Status 0 (under
                    // review) hides the amount, invoice section, paper-policy option, both dates,
                    // cancel reason and pay button.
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
                    // Statuses 1 and 4 share the completed label and keep the invoice section and
                    // dates visible.
                    case 1:
                    case 4:
                        meizhifudeqian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        yanbaoStatusType.setText("已完成");
                        daizhifull.setVisibility(View.GONE);
                        break;
                    // Statuses 2 and 5 are the only ones that make the cancel reason visible.
                    case 2:
                    case 5:
                        meizhifudeqian.setVisibility(View.GONE);
                        aboutyanbaoapiao.setVisibility(View.GONE);
                        shenqingzhizhibanbaodanfapiao.setVisibility(View.GONE);
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.VISIBLE);
                        yanbaoStatusType.setText("已取消");
                        daizhifull.setVisibility(View.GONE);
                        break;
                    // Status 3, awaiting payment, is the only one that shows the pay button and
                    // keeps the amount visible.
                    case 3:
                        yanbaoStatusType.setText("待支付");
                        aboutyanbaoapiao.setVisibility(View.GONE);
                        shenqingzhizhibanbaodanfapiao.setVisibility(View.GONE);
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        daizhifull.setVisibility(View.VISIBLE);
                        break;
                    // Unknown statuses leave every view as the layout defines it.
                    default:
                        break;
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                // Network failures only show a toast. The fields keep their layout text and
                // nothing retries the request.
                Toast.makeText(getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The payment screen receives the order id, a title, the endpoints for the payment code and
     * the payment status check, and is_insurance set to 1.
     */
    private void openPayment() {

        Intent intent = new Intent(getApplicationContext(), WeixinPayActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("TITLE", "收钱");
        intent.putExtra("RC_CODE_URL", "http://pro.service.example/index.php?g=api&m=wxpay&a=web_weixin_pay");
        intent.putExtra("QUERY_PAYMENT_URL", "http://pro.service.example/index.php?g=api&m=wxpay&a=check_order_pay");
        intent.putExtra("is_insurance", 1);
        startActivity(intent);

    }


    /**
     * Dispatches clicks from the bound views by id.
     */
    @OnClick({R.id.reback_yanbaodetails, R.id.dianzibanbaodanfapiao, R.id.shenqingzhizhibanbaodanfapiao, R.id.daizhifull})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reback_yanbaodetails:
                finish();
                break;
            case R.id.shenqingzhizhibanbaodanfapiao:
                // Tapping the paper-policy option only opens a confirmation. Nothing is sent to
                // the server.
                showReminderDialog();
                break;
            case R.id.daizhifull:
                openPayment();
                break;
        }
    }


    /**
     * Builds a confirmation dialog for the paper-policy request. The positive button only shows a
     * toast, and the negative button does nothing.
     */
    private void showReminderDialog() {

        final ConfirmDialog dialog = new ConfirmDialog(YanBaoDetailsActivity.this, R.style.Dialog);
        dialog.setTitleText("提醒");
        dialog.setContentText("1.纸质保单只能申领一次，请妥善操作，收到保单后请妥善保管\n2.你是不是吃了屎，需求如此诡异\n3.真香！");
        dialog.setPositiveButton("确认", new ConfirmDialog.PositiveListener() {
            @Override
            public void onClick3() {

                Toast.makeText(getApplicationContext(), "打印成功", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setNegativeButton("取消", new ConfirmDialog.NegativeListener() {
            @Override
            public void onClick2() {

            }
        });
        dialog.show();

    }


}
