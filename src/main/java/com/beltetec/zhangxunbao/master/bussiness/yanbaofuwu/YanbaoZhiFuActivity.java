/*
 * Shows a payment page for the order in the "order_id" extra and polls the server until the order
 * reports paid. onCreate binds the views, then requestPay asks the pay endpoint for a page address
 * and loads it into the qrzhifu WebView before the first status check. checkPayStatus posts to the
 * check endpoint and turns the result into a Message for handler. handler either shows a
 * completion toast (what 0) or, for not-yet-paid (1) or network failure (2), schedules checkAgain
 * one second later. Both requests share the params map, so each one clears and refills it before
 * sending.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xiasuhuei321.loadingdialog.view.b;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.trace.HttpClient;
import com.beltetec.zhangxunbao.master.trace.UserPrefs;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

public class YanbaoZhiFuActivity extends AppCompatActivity {

    /**
     * One Gson parses both the pay response and the status response.
     */
    Gson gson = new Gson();
    @BindView(R.id.chakaojiage_title)
    TextView chakaojiageTitle;
    @BindView(R.id.reback_yanbaozhifu)
    ImageView rebackYanbaozhifu;
    @BindView(R.id.zhifustatus)
    TextView zhifustatus;
    @BindView(R.id.qrzhifu)
    WebView qrzhifu;

    private HashMap<String, String> params = new HashMap<>();                // 网络传输参数列表

    public static String payUrl = "https://api.example/index.php?g=api&m=wxpay&a=insurance_weixin_pay";
    public static String checkPayUrl = "http://api.example/index.php?g=api&m=wxpay&a=check_order_ispay";


    private void requestPay() {
        final b loadingDialog = new b(this);
        loadingDialog.a("加载中").b("加载成功").c("加载失败").a();
        params.clear();
        params.put("order_id", getIntent().getStringExtra("order_id"));
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());

        HttpClient.post2(payUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseString) throws Exception {

                loadingDialog.c();
                // The page address is read only when code is 1; any other code shows a long toast
                // and polling never starts.
                PayResponse yanBaoPayResponse = gson.fromJson(responseString, PayResponse.class);
                if (yanBaoPayResponse.getCode() == 1) {
                    qrzhifu.loadUrl(yanBaoPayResponse.getData().getUrl());

                    // Polling starts only after a successful pay request. The first check runs at
                    // once; later checks go through handler.
                    checkPayStatus();
                } else {
                    Toast.makeText(getApplicationContext(), "服务器出现问题，请联系客服或稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                loadingDialog.d();
            }
        });
    }

    /**
     * A Handler made without a Looper binds to the thread that builds the activity, so
     * handleMessage and the delayed checkAgain both run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Paid: no further check is scheduled, so polling stops here.
                case 0:
                    Toast.makeText(getApplicationContext(), "支付完成！", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 1 and 2 are handled alike. For example, if the server answers not-paid
                // three times, the checks run about one second apart, plus each request's own
                // time.
                case 1:
                    postDelayed(checkAgain, 1000L);
                    break;
                case 2:
                    postDelayed(checkAgain, 1000L);
                    break;
            }
        }
    };

    // Asks for the payment status again, until the screen is closed.
    private final Runnable checkAgain = new Runnable() {
        @Override
        public void run() {
            // isFinishing guards only the start of a check; a request already sent still reports
            // back through handler.
            if (!isFinishing()) {
                checkPayStatus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanbao_zhi_fu);
        // Binding must come before requestPay and the settings below, since both use qrzhifu.
        ButterKnife.bind(this);
        requestPay();

        WebSettings webSettings = qrzhifu.getSettings();
        // JavaScript is on, zoom gestures are allowed with the on-screen zoom buttons hidden, and
        // a wide viewport in overview mode fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        qrzhifu.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps each followed link inside the
                // payment WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }


    private void checkPayStatus() {
        params.clear();
        params.put("order_id", getIntent().getStringExtra("order_id"));
        params.put("user_id_app", UserPrefs.getInstance().loadCommonInfo().getId());
        params.put("user_pass", UserPrefs.getInstance().loadCommonInfo().getUser_pass());
        HttpClient.post2(checkPayUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseString) throws Exception {

                StatusMessage sm = gson.fromJson(responseString, StatusMessage.class);
                // Code 1 means paid. The server's message is shown in opaque green (0xff00ff00),
                // and what 0 ends the loop.
                if (sm.getCode() == 1) {
                    zhifustatus.setText(sm.getMessage());
                    zhifustatus.setTextColor(0xff00ff00);
                    Message msgFinish = Message.obtain();
                    msgFinish.what = 0;
                    handler.sendMessage(msgFinish);
                } else {
                    Message msgAgain = Message.obtain();
                    msgAgain.what = 1;
                    handler.sendMessage(msgAgain);
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                Toast.makeText(getApplicationContext(), "网络错误，稍后再试", Toast.LENGTH_SHORT).show();
                Message msgFinish = Message.obtain();
                msgFinish.what = 2;
                handler.sendMessage(msgFinish);
            }
        });
    }

    @OnClick(R.id.reback_yanbaozhifu)
    public void onViewClicked() {
        finish();
    }
}
