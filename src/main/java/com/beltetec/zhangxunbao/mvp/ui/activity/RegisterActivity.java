/*
 * Drives phone-number registration: the user asks for an SMS code, enters it along with a password
 * typed twice, and submits. getVerifCode starts a one-minute countdown on the button and runs a
 * two-step OkHttp chain, requestToken then sendVerifCode. The callbacks of that chain run off the
 * main thread and hop back with runOnUiThread. A successful send stores the returned code in
 * serverVerifCode and schedules clearVerifCode to replace it after five minutes. registerAcount
 * compares the typed code against the stored one before calling login on b. onDestroy cancels both
 * the pending replacement and the countdown.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.di.module.RegisterModule;
import com.beltetec.zhangxunbao.di.component.DaggerRegisterComponent;
import com.beltetec.zhangxunbao.mvp.common.SignUtils;
import com.beltetec.zhangxunbao.mvp.contract.RegisterContract;
import com.beltetec.zhangxunbao.mvp.model.entity.GetToken;
import com.beltetec.zhangxunbao.mvp.model.entity.VerifCode;
import com.beltetec.zhangxunbao.mvp.presenter.LoginPresenter;
import com.beltetec.zhangxunbao.utils.DialogUtils;
import com.beltetec.zhangxunbao.utils.SnackbarHelper;
import com.beltetec.zhangxunbao.utils.StringUtils2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterActivity extends com.jess.arms.base.c<LoginPresenter>
        implements RegisterContract.View {

    @BindView(R.id.username)
    TextInputLayout mUsername;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.verif_code)
    TextInputLayout mVerifCode;
    @BindView(R.id.et_verif_code)
    EditText mEtVerifCode;
    @BindView(R.id.password)
    TextInputLayout mPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_get_verif_code)
    Button mBtnGetVerifCode;
    @BindView(R.id.cb_register_agree)
    CheckBox mCbRegisterAgree;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.et_password2)
    TextView mEtPassword2;
    /**
     * The current countdown; created on each accepted phone number in getVerifCode and cancelled
     * in onDestroy.
     */
    private CodeTimer codeTimer;
    private MaterialDialog loadingDialog;
    /**
     * The code returned by the last successful send; it is written and read only on the main
     * thread, so registerAcount sees what sendVerifCode stored.
     */
    private String serverVerifCode;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run on the
     * same thread that reads serverVerifCode.
     */
    private final Handler handler = new Handler();
    /**
     * Runs five minutes after a successful send and replaces the stored code, so an old SMS code
     * stops matching in registerAcount.
     */
    private final Runnable clearVerifCode = new Runnable() {
        @Override
        public void run() {
            serverVerifCode="";
        }
    };

    // Layout of this screen
    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    // Shows the loading dialog
    @Override
    public void a() {
        loadingDialog= DialogUtils.getInstance().showLoadingDialog(this,"正在注册,请稍候...",false);
    }

    // Injects the dependencies of this screen
    @Override
    public void a(com.jess.arms.a.a.a_2 appComponent) {
        DaggerRegisterComponent
                .builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                . build()
                .inject(this);
    }

    // Shows a message to the user
    @Override
    public void a(@NonNull String message) {
        com.jess.arms.d.d.a(message);
        // The snackbar is anchored to the phone field.
        SnackbarHelper.showSnackbar(this,mEtUsername,message);
    }

    // Hides the loading dialog
    @Override
    public void b() {
            DialogUtils.dismissDialog(loadingDialog);
    }

    // Clears input errors while typing
    @Override
    public void b(Bundle savedInstanceState) {
        // Only the phone and code fields get watchers; each edit replaces the error text that
        // getVerifCode or registerAcount put on their layouts.
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mUsername.setError("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtVerifCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mVerifCode.setError("");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // Closes this screen
    @Override
    public void c() {
        finish();
    }

    @OnClick(R.id.btn_get_verif_code)
    public void getVerifCode(){
        // The number is trimmed both here and when it is passed on, so the value that is checked
        // and the value that is sent are the same.
        if(StringUtils2.isValidPhone(mEtUsername.getText().toString().trim())) {
            ToastUtils.showShortSafe("正在请求,请稍候...");
            // 1 * 60 * 1000 = 60000 ms, with a tick every 1000 ms. The timer starts before any
            // network reply, so the button stays disabled for the whole minute whether or not a
            // code is sent.
            codeTimer=new CodeTimer(1 * 60 * 1000, 1000);
            codeTimer.start();
            requestToken(mEtUsername.getText().toString().trim());
        }else {
            mUsername.setError("请输入有效的手机号码");
        }
    }
    /**
     * First step of the chain: posts the mobile number as a form field and, on a usable reply,
     * passes the returned sign and the same number to sendVerifCode.
     */
    private void requestToken(final String mobile) {
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .build();
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        Request request = new Request.Builder().url("https://app.example/index.php?g=api&m=hash&a=tokens").post(body).build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, so any UI work below is posted
        // with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"网络请求失败！稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson=new Gson();
                // The body is read before the status check. A non-2xx reply, a body Gson cannot
                // parse, and a body that parses to null all take the same path.
                String jsonString=response.body().string();
                GetToken getToken=null;
                try {
                    getToken=gson.fromJson(jsonString,GetToken.class);
                } catch (JsonParseException e) {
                    getToken=null;
                }
                if (!response.isSuccessful()||getToken==null){
                    // Reusing onFailure with a constructed IOException gives bad replies the same
                    // toast as network errors.
                    onFailure(call,new IOException("Unexpected token response"));
                    return;
                }
                // String concatenation turns the sign into text; a null sign becomes the four
                // letters null.
                sendVerifCode(""+getToken.getSign(),mobile);
            }
        });
    }
    /**
     * Second step: sends the mobile number, a sign from SignUtils.md5Hex over the number followed
     * by the token, and the flag register, with a 30-second read timeout.
     */
    private void sendVerifCode(final String token, final String mobile) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        FormBody body = new FormBody.Builder()
                .add("mobile",mobile)
                .add("sign", SignUtils.md5Hex(mobile+token))
                .add("flag","register")
                .build();
        Request request = new Request.Builder().url("https://app.example/index.php?g=portal&m=sms&a=app_send").post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"网络请求失败！稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Gson gson=new Gson();
                String jsonString=response.body().string();
                VerifCode parsed=null;
                try {
                    parsed=gson.fromJson(jsonString,VerifCode.class);
                } catch (JsonParseException e) {
                    parsed=null;
                }
                // Handled as in requestToken: a bad status or an unusable body becomes the
                // network-failure toast.
                if (!response.isSuccessful()||parsed==null){
                    onFailure(call,new IOException("Unexpected code response"));
                    return;
                }
                // Copied into a final local so the runnables below can capture it.
                final VerifCode verifCode=parsed;
                // A flag of 1 means the code was issued. Any other value shows the server's msg as
                // a toast and leaves serverVerifCode unchanged.
                if (verifCode.getFlag()==1){
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            serverVerifCode=verifCode.getMobile_code();
                            //第一个参数是Runnable的实现
                            //第二个参数是执行该Runnable的延迟时间（ms）
                            handler.removeCallbacks(clearVerifCode);
                            // 60 * 1000 * 5 = 300000 ms, which is five minutes. The
                            // removeCallbacks just before this matters: without it, a wipe
                            // scheduled by an earlier send could clear a newly issued code before
                            // its own five minutes are up.
                            handler.postDelayed(clearVerifCode,60*1000*5);
                        }
                    });

                }else {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),verifCode.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
    }
    @OnClick(R.id.tv_to_login)
    public void jumpToLoginActivity(){
        // ARouter opens the /user/login route. This screen closes in onArrival, only once
        // navigation has reached its target, so a route that fails leaves registration open.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/login")
                .navigation(this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                        RegisterActivity.this.c();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending wipe and cancelling the timer keeps either one from running against
        // this destroyed activity and its views.
        handler.removeCallbacks(clearVerifCode);
        if(codeTimer!=null) {
            codeTimer.cancel();
            codeTimer=null;
        }
    }

    /**
     * Sets the text and enabled state of the code button while the user waits.
     */
    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnGetVerifCode.setText("获取验证码");
            mBtnGetVerifCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division: with 42999 ms left, 42999 / 1000 = 42, so the
            // button shows 42 followed by the seconds unit.
            mBtnGetVerifCode.setText(millisUntilFinished / 1000+"秒") ;
            // Disabling on every tick keeps the button off for the whole countdown; onFinish turns
            // it back on.
            mBtnGetVerifCode.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_protocol)
    public void jumpToWebActivity(){
        // Opens the /public/web route with a title and the agreement page's address as string
        // extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/public/web")
                .withString("title", "用户协议")
                .withString("url", "http://app.example/index.php?g=&m=article&a=index&id=476&cid=81").
                    navigation();
    }

    @OnClick(R.id.btn_register)
    public void registerAcount(){
        String username=mEtUsername.getText().toString().trim();
        String password=mEtPassword.getText().toString().trim();
        String verif=mEtVerifCode.getText().toString().trim();
        String password2=mEtPassword2.getText().toString().trim();
        // The checks run in a fixed order and only the first failure is reported: phone, code,
        // matching passwords, password rule, then the agreement box.
        if (!StringUtils2.isValidPhone(username)){
            mUsername.setError("请输入有效的手机号码");
        }else if (StringUtils2.isBlank(verif)||verif.length()!=6||!verif.equals(serverVerifCode)){
            mVerifCode.setError("请输入有效的验证码");
        }else if (!StringUtils2.equals(password,password2)) {
            ToastUtils.showShort("两次密码不一致");
        }else if (!StringUtils2.isValidPassword(password)){
            ToastUtils.showShort("密码应包含6-16位字母和数字");
        }else if (!mCbRegisterAgree.isChecked()){
            ToastUtils.showShort("请确认同意用户协议");
        }else {
            // Only when every check passes are the phone number, password and typed code passed to
            // login on b.
            b.login(username,password,verif);
        }
    }

}
