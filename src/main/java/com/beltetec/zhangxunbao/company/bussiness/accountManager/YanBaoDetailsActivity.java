/*
 * Fetches the details of one order, identified by the order_id extra, and fills the bound text
 * views with the contact, address, referrer, product, amount and date fields of the response.
 * ButterKnife binds the views in onCreate before loadDetails runs, since the success callback
 * writes to them. The order status code then picks the status label and decides which date rows
 * and whether the cancellation-reason block are visible. A network failure only shows a toast, and
 * the back arrow closes the screen.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.bean.YanBaoDetails;
import com.beltetec.zhangxunbao.company.util.HttpUtil;
import com.beltetec.zhangxunbao.company.util.UserSpManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class YanBaoDetailsActivity extends AppCompatActivity {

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
    /**
     * Set in onCreate from the order_id extra; it is null when that extra is missing.
     */
    String orderId;
    /**
     * One parameter map and one Gson instance are created in the constructor and reused for the
     * activity's lifetime; loadDetails clears the map before each request.
     */
    private HashMap<String, String> params;
    Gson gson;
    /**
     * Public, static and not final, so other code can read or replace the endpoint used by every
     * instance.
     */
    public static String detailUrl = "https://app.example/index.php?g=user&m=bespeak&a=app_order_detail";
    public YanBaoDetailsActivity() {
        params = new HashMap<>();
        gson = new Gson();
    }

    private void loadDetails() {
        UserSpManager.getInstance().getUserInfo();
        params.clear();
        // The stored user is fetched again for each value; a null user throws here before any
        // request is sent.
        params.put("user_id_app", UserSpManager.getInstance().getUserInfo().getId());
        params.put("user_pass", UserSpManager.getInstance().getUserInfo().getUser_pass());
        params.put("order_id", orderId);
        HttpUtil.post4(detailUrl, params, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                // The response must contain the array object, since every line below dereferences
                // getArray().
                YanBaoDetails yanBaoDetails=gson.fromJson(response,YanBaoDetails.class);
                toubaorenname.setText(yanBaoDetails.getArray().getNames());
                yanbaoxiadantime.setText(yanBaoDetails.getArray().getAdd_time());
                // Joins the two address parts with no separator, e.g. "North" and "12 Main St"
                // give "North12 Main St".
                toubaorendizhi.setText(yanBaoDetails.getArray().getQu_address() + yanBaoDetails.getArray().getAddress());
                toubaorendianhua.setText(yanBaoDetails.getArray().getMobile());
                toubaorentuijianren.setText(yanBaoDetails.getArray().getReferrer());
                toubaofuwuname.setText(yanBaoDetails.getArray().getCat_name());
                toubaofuwubrand.setText(yanBaoDetails.getArray().getBrand_name());
                toubaofuwuxinghao.setText(yanBaoDetails.getArray().getTs());
                toubaofuwuyanbaoleixing.setText(yanBaoDetails.getArray().getInsurance_year());
                toubaofuwujine.setText(yanBaoDetails.getArray().getAmount());
                yanbaoxiadandingdanhao.setText(yanBaoDetails.getArray().getOrder_sn());
                // Appending an empty string turns the value into text whatever its type; a null
                // value appears as the word null.
                yanbaoshengxiaoshijian.setText(yanBaoDetails.getArray().getUsing_time() + "");
                yanbaodaoqitime.setText(yanBaoDetails.getArray().getUsing_out_time() + "");
                reasonforcancleText.setText(yanBaoDetails.getArray().getReason()+"");
                // order_status arrives as text and must parse as an int, or NumberFormatException
                // leaves onSuccess; codes outside 0 to 5 keep the default label and visibility.
                switch (Integer.parseInt(yanBaoDetails.getArray().getOrder_status())){
                    // Under review: neither date row nor the cancellation reason applies yet, so
                    // all three are hidden.
                    case 0:
                        yanbaoStatusType.setText("审核中");
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        break;
                    // Codes 1 and 4 share the completed label and leave both date rows visible.
                    case 1:
                    case 4:
                        cancleresaon.setVisibility(View.GONE);
                        yanbaoStatusType.setText("已完成");
                        break;
                    // Codes 2 and 5 mean cancelled: the date rows are hidden and the reason block
                    // is made visible explicitly.
                    case 2:
                    case 5:
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.VISIBLE);
                        yanbaoStatusType.setText("已取消");
                        break;
                    // Awaiting payment: the same rows are hidden as for code 0.
                    case 3:
                        yanbaoStatusType.setText("待支付");
                        yanbaodaoqitime.setVisibility(View.GONE);
                        yanbaoshengxiaoshijian.setVisibility(View.GONE);
                        cancleresaon.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFailure4(Request request, IOException e) {
                // Uses the activity as context for a short toast; no retry is made and the fields
                // stay as laid out.
                Toast.makeText(YanBaoDetailsActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_details);
        // Must run after setContentView so the annotated views exist, and before loadDetails,
        // whose callback writes to them.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("order_id");
        loadDetails();
    }

    /**
     * Tapping the back arrow closes this screen.
     */
    @OnClick(R.id.reback_yanbaodetails)
    public void onViewClicked() {
        finish();
    }
}
