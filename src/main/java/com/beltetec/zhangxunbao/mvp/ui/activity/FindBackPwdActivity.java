/*
 * Runs the forgot-password screen: a valid phone number triggers two chained asynchronous POSTs.
 * The first fetches a token, whose sign value is combined with the number to request an SMS code,
 * while a 60-second countdown locks the request button. The second response stores the returned
 * code in serverCode on the UI thread and schedules mClearCodeRunnable through mHandler to blank
 * it five minutes later. checkVerifCode compares the typed code against serverCode and only then
 * routes to the reset-password path with the number and code. onDestroy stops both the pending
 * clear and the countdown.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jess.arms.a.a.a_2;
import com.jess.arms.base.c;
import com.jess.arms.d.d;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.component.DaggerFindBackPwdComponent;
import com.beltetec.zhangxunbao.di.module.FindBackPwdModule;
import com.beltetec.zhangxunbao.mvp.common.SignUtils;
import com.beltetec.zhangxunbao.mvp.contract.DummyContract;
import com.beltetec.zhangxunbao.mvp.model.entity.GetToken;
import com.beltetec.zhangxunbao.mvp.model.entity.VerifCode;
import com.beltetec.zhangxunbao.mvp.presenter.ReportPresenter;
import com.beltetec.zhangxunbao.mvp.ui.widget.AbleEmptyEditText;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FindBackPwdActivity extends c<ReportPresenter> implements DummyContract.View2 {
    /**
     * These view fields are filled in by FindBackPwdActivity_ViewBinding at bind time and set back
     * to null by its unbind.
     */
    @BindView(R.id.et_mobile)
    AbleEmptyEditText mEtMobile;
    @BindView(R.id.et_verif_code)
    AbleEmptyEditText mEtVerifCode;
    @BindView(R.id.btn_get_verif_code)
    Button mBtnGetVerifCode;
    private VerifCodeCountDown timer;
    /**
     * Last code returned by the SMS endpoint; it is null until a response arrives and becomes an
     * empty string after mClearCodeRunnable runs, and in both states no six-character input can
     * equal it.
     */
    private String     serverCode;
    /**
     * Built during activity construction on the main thread, so its posted runnables run on that
     * thread, the same one that reads serverCode in checkVerifCode.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mClearCodeRunnable = new Runnable() {
        @Override
        public void run() {
            serverCode = "";
        }
    };

    /**
     * Shared failure path for non-success responses and unparseable bodies; OkHttp invokes enqueue
     * callbacks on a background thread, so the toast is posted to the UI thread.
     */
    private void showRequestFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "网络请求失败！稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_find_back_pwd;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(a_2 appComponent) {
        DaggerFindBackPwdComponent
                .builder()
                .appComponent(appComponent)
                .findBackPwdModule(new FindBackPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void a(@NonNull String message) {
        d.a(message);
        SnackbarHelper.showSnackbar(this, mBtnGetVerifCode, message);
    }

    @Override
    public void b() {

    }

    @Override
    public void b(Bundle savedInstanceState) {
        setTitle("找回密码");
        mEtMobile.setEditTextHint("请输入您的手机号码");
        mEtVerifCode.setEditTextHint("验证码");
    }

    @Override
    public void c() {
        this.finish();
    }

    @OnClick({R.id.btn_get_verif_code})
    public void GetVerifCode() {
        if (StringUtils2.isValidPhone(mEtMobile.getEditTextText())) {
            ToastUtils.showShortSafe("正在请求,请稍候...");
            requestSignToken(mEtMobile.getEditTextText());
            startCountdown();//调用验证码倒计时
        } else
            a("请输入有效的电话号码");
    }

    /**
     * Receives the phone number under the name verifCode and posts it to the token endpoint; on
     * success it chains straight into requestVerifCode from the OkHttp callback thread.
     */
    private void requestSignToken(final String verifCode) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        FormBody body = new FormBody.Builder()
                .add("mobile", verifCode)
                .build();
        final Request request = new Request.Builder()
                .url("https://app.service.example/index.php?g=api&m=hash&a=tokens")
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "网络请求失败！稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx status or a missing body ends the chain here, so no SMS request is
                // sent.
                if (!response.isSuccessful() || response.body() == null) {
                    showRequestFailed();
                    return;
                }
                String json = response.body().string();
                Gson gson = new Gson();
                GetToken tokenBean;
                // A malformed body goes to the same null check as an absent result, so both show
                // the failure toast instead of throwing on the callback thread.
                try {
                    tokenBean = gson.fromJson(json, GetToken.class);
                } catch (JsonParseException e) {
                    tokenBean = null;
                }
                if (tokenBean == null) {
                    showRequestFailed();
                    return;
                }
                // Concatenating with an empty string turns a null sign into the text "null" rather
                // than throwing.
                String token = tokenBean.getSign() + "";
                requestVerifCode(token, verifCode);
            }
        });
    }

    private void requestVerifCode(final String sign, final String mobile) {
        // The 30-second read timeout applies only to this SMS request; the token request uses the
        // client defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // The sign field is SignUtils.md5Hex over the number followed by the token, e.g. number
        // 13800000000 and token abc give md5Hex("13800000000abc"); flag is fixed to "forget".
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("sign", SignUtils.md5Hex(mobile + sign))
                .add("flag", "forget")
                .build();
        final Request request = new Request.Builder()
                .url("https://app.service.example/index.php?g=portal&m=sms&a=app_send")
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "网络请求失败！稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    showRequestFailed();
                    return;
                }
                Gson gson = new Gson();
                String json = response.body().string();
                VerifCode readMsgBean;
                try {
                    readMsgBean = gson.fromJson(json, VerifCode.class);
                } catch (JsonParseException e) {
                    readMsgBean = null;
                }
                if (readMsgBean == null) {
                    showRequestFailed();
                    return;
                }
                // Captured as a final local so the UI-thread runnable below can assign it.
                final String code = readMsgBean.getMobile_code();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread so this write is ordered with the reads in
                        // checkVerifCode and with mClearCodeRunnable, which also run there.
                        serverCode = code;
                        // the received code is cleared again after five minutes
                        mHandler.removeCallbacks(mClearCodeRunnable);
                        // Because any earlier pending clear was removed first, a code that arrives
                        // four minutes into an older window stays valid a full 300000 ms from its
                        // own arrival instead of being wiped by the old timer.
                        mHandler.postDelayed(mClearCodeRunnable, 300000);
                    }
                });


            }
        });
    }


    @OnClick(R.id.btn_check_verif_code)
    public void checkVerifCode() {
        if (!StringUtils2.isBlank(mEtVerifCode.getEditTextText()) && mEtVerifCode.getEditTextText().length() == 6 && mEtVerifCode.getEditTextText().equals(serverCode)) {
            ARouter.getInstance()
                    .build("/user/pwd/reset")
                    .withString("mobile",mEtMobile.getEditTextText())
                    .withString("code", mEtVerifCode.getEditTextText())
                    .navigation();
        } else {
            a("请输入有效的验证码");
        }
    }

    /**
     * Disables the button at once rather than waiting for the first tick; while it stays disabled,
     * no click can start a second timer.
     */
    public void startCountdown() {
        mBtnGetVerifCode.setEnabled(false);
        timer = new VerifCodeCountDown(60000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending clear and stops the countdown, so neither runs against this activity's
        // views or state after destruction.
        mHandler.removeCallbacks(mClearCodeRunnable);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Updates the button label once per second and re-enables the button when the 60 seconds end.
     */
    private class VerifCodeCountDown extends CountDownTimer {
        public VerifCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnGetVerifCode.setText("获取验证码");
            mBtnGetVerifCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, e.g. 59998 ms remaining shows as 59.
            mBtnGetVerifCode.setText((millisUntilFinished / 1000) + "秒");
            // Disabling again on every tick keeps the button locked for the whole countdown even
            // if it was enabled in between.
            mBtnGetVerifCode.setEnabled(false);
        }
    }
}
