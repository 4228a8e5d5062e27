/*
 * Handles payment for one insurance order, whose id comes from the launching intent's order_id
 * extra. onCreate finds the views and posts the order id with the current user's id and password
 * to load the order detail. A reply with flag 1 puts the amount into costText and sets dataLoaded.
 * The pay button checks dataLoaded and the chosen method. For Alipay it fetches a pay string and
 * runs PayTask on a new thread, which hands the result to payHandler. For WeChat it fetches prepay
 * data, stores the order id in prefs and passes the data to WxPayUtils with wxApi.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoFrameLayout;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Chakanxiangqing;
import com.beltetec.zhangxunbao.mvp.model.entity.PayResult;
import com.beltetec.zhangxunbao.mvp.model.entity.User;
import com.beltetec.zhangxunbao.mvp.model.entity.WeixinPay;
import com.beltetec.zhangxunbao.mvp.model.entity.YanBaoAlipay;
import com.beltetec.zhangxunbao.utils.HttpUtils;
import com.beltetec.zhangxunbao.utils.PrefsUtils;
import com.beltetec.zhangxunbao.utils.UserManager;
import com.beltetec.zhangxunbao.utils.WxPayUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class YanBaoFuKuanActivity extends AppCompatActivity implements View.OnClickListener {
    public static String orderDetailUrl="https://api.example/index.php?g=user&m=insurance&a=insurance_order_detail";

    CheckBox alipayCheckBox;
    AutoFrameLayout alipayLayout;
    CheckBox weixinCheckBox;
    AutoFrameLayout weixinLayout;
    Button payButton;
    TextView costText;
    /**
     * Stays false unless the detail reply has flag 1. A failed or rejected request leaves it
     * false, so submitPayment refuses to pay for the rest of the screen's life.
     */
    boolean dataLoaded=false;
    IWXAPI wxApi;
    /**
     * Shared by all three requests; each one clears the map and refills it before posting.
     */
    private HashMap<String,String> params=new HashMap<>();
    Gson gson=new Gson();

    @SuppressLint("HandlerLeak")
    private Handler payHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The Alipay runnable sends only what 1, and msg.obj is the map returned by payV2.
                case 1:
                    PayResult payResult=new PayResult((Map<String,String>)msg.obj);
                    payResult.getResult();
                    String resultStatus=payResult.getResultStatus();
                    // Only status 9000 takes this branch; any other status, including a cancelled
                    // payment, shows the failure toast.
                    if(TextUtils.equals(resultStatus,"9000")){
                        com.xiasuhuei321.loadingdialog.view.b loadingDialog=new com.xiasuhuei321.loadingdialog.view.b(YanBaoFuKuanActivity.this);
                        loadingDialog.a();
                        releaseHandler(this);
                    }
                    else{
                        // Duration 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(getApplicationContext(),"支付失败！",0).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_bao_fu_kuan);
        ButterKnife.bind(this);
        initViews();
        loadOrderDetail();
        // wxApi is created here and is only used later when the pay button is tapped; onDestroy
        // unregisters it and drops it.
        wxApi= WXAPIFactory.createWXAPI(this,null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling wxApi after unregistering stops the released object from being reused.
        wxApi.unregisterApp();
        wxApi=null;
    }

    private void initViews(){
        alipayCheckBox=(CheckBox)findViewById(R.id.rb_zhifubao_pay);
        alipayLayout=(AutoFrameLayout)findViewById(R.id.fl_zhifubao_pay);
        alipayLayout.setOnClickListener(this);
        weixinCheckBox=(CheckBox)findViewById(R.id.rb_weixin_pay);
        weixinLayout=(AutoFrameLayout)findViewById(R.id.fl_weixin_pay);
        weixinLayout.setOnClickListener(this);
        payButton=(Button)findViewById(R.id.btn_pay_ordor);
        payButton.setOnClickListener(this);
        costText=(TextView)findViewById(R.id.tv_pay_cost);
    }

    private void releaseHandler(Handler handler){
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail(){
        User currentUser= UserManager.getInstance(this).getUser();
        params.clear();
        // The order id is read from the intent extra again for each request; if the extra is
        // missing, the map holds null for this key.
        params.put("order_id",getIntent().getStringExtra("order_id"));
        params.put("user_pass",currentUser.getUser_pass());
        params.put("user_id_app",currentUser.getId());
        // onFailure3 is empty, so a network error leaves costText unchanged and dataLoaded false,
        // and a later tap on pay shows the "data load error" toast.
        HttpUtils.post3(orderDetailUrl, params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) throws Exception {
                Chakanxiangqing chakanxiangqing=gson.fromJson(response,Chakanxiangqing.class);
                // flag is compared as an int here, while the WeChat reply compares it as the
                // string "1".
                if(chakanxiangqing.getFlag()==1) {
                    costText.setText(chakanxiangqing.getArray().getAmount());
                    dataLoaded=true;
                }
            }
        });
    }

    /**
     * 提交支付
     */
    private void submitPayment(){
        if(!dataLoaded){
            Toast.makeText(getApplicationContext(),"数据加载出错,返回后重试",0).show();
            return ;
        }
        // Alipay is tested first; if neither box is checked, a toast asks the user to choose a
        // method.
        if(alipayCheckBox.isChecked()){
            payWithAlipay();
        }
        else if(weixinCheckBox.isChecked()){
            // The WeChat client is checked before any prepay request, so no request is sent when
            // the client is absent.
            boolean installed= PayOrderActivity.isWeixinInstalled(getApplicationContext());
            if(installed)
                payWithWeixin();
            else {
                ToastUtils.showLong("请先安装微信客户端");
            }
        }
        else{
            ToastUtils.showLongSafe("请选择支付方式...");
        }
    }

    /**
     * 使用微信支付
     */
    private void payWithWeixin(){
        User currentUser=UserManager.getInstance(this).getUser();
        params.clear();
        // Sends the same six fields as payWithAlipay; only the endpoint and how the reply is read
        // differ.
        params.put("score", "0");
        params.put("cl_id","");
        params.put("order_id",getIntent().getStringExtra("order_id"));
        params.put("user_pass",currentUser.getUser_pass());
        params.put("user_id_app", currentUser.getId());
        params.put("is_score_pay", "0");

        HttpUtils.post3("https://api.example/index.php?g=user&m=pay&a=prepayid_for_wxpay", params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {
                ToastUtils.showLongSafe("网络错误,请稍后重试");
            }

            @Override
            public void onSuccess(String response) throws Exception {
                Type type=new TypeToken<BaseJson<WeixinPay>>(){}.getType();
                BaseJson<WeixinPay> wxpay=gson.fromJson(response,type);
                if(wxpay.flag.equals("1")){
                    // The order id is saved under pay_order_id before control passes to the WeChat
                    // client.
                    PrefsUtils.getInstance(getApplicationContext()).putString("pay_order_id",getIntent().getStringExtra("order_id"));
                    WxPayUtils.getInstance().pay(wxApi,wxpay.array);
                }
                else{
                    Toast.makeText(getApplicationContext(),"服务器繁忙",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay(){
        User currentUser=UserManager.getInstance(this).getUser();
        params.clear();
        params.put("score","0");
        params.put("cl_id","");
        params.put("order_id",getIntent().getStringExtra("order_id"));
        params.put("user_pass",currentUser.getUser_pass());
        params.put("user_id_app",currentUser.getId());
        params.put("is_score_pay","0");
        HttpUtils.post3("https://api.example/index.php?g=user&m=pay&a=prepayid_for_alipay", params, new HttpUtils.ResultCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {
                ToastUtils.showLongSafe("网络错误,请稍后重试");
            }

            @Override
            public void onSuccess(String response) throws Exception {
                YanBaoAlipay yanbaoAlipay=gson.fromJson(response,YanBaoAlipay.class);
                // No flag is checked on this path; the pay string is read from
                // getArray().getZhifuma() and made final so the worker thread can capture it.
                final String payInfo=yanbaoAlipay.getArray().getZhifuma();
                Runnable payRunnable=new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay=new PayTask(YanBaoFuKuanActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread instead of the main thread.
                        Map<String,String> result=alipay.payV2(payInfo,true);
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=result;
                        // The result map goes back to the main thread with what 1, the only case
                        // handleMessage handles.
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread=new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_zhifubao_pay:
                // The two frames act as a radio pair: tapping one checks its box and clears the
                // other.
                alipayCheckBox.setChecked(true);
                weixinCheckBox.setChecked(false);
                break;
            case R.id.fl_weixin_pay:
                alipayCheckBox.setChecked(false);
                weixinCheckBox.setChecked(true);
                break;
            case R.id.btn_pay_ordor:
                submitPayment();
                break;
        }
    }
}
