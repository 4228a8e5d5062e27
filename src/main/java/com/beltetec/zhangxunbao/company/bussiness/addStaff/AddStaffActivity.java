/*
 * Adds a staff member after checking their mobile by SMS. Tapping the code button checks the
 * mobile and asks the presenter for a token. When onTokenResult sees a flag of 1, it requests the
 * SMS using that token's sign. onSmsResult keeps the returned code, starts a 59-second countdown
 * on the button and clears the code after five minutes. Submitting checks the fields, compares the
 * typed code with the stored one and registers through the presenter; success finishes with
 * RESULT_OK and a refresh flag.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.company.base.BaseActivity;
import com.beltetec.zhangxunbao.company.bean.ResponseObject;
import com.beltetec.zhangxunbao.company.bean.TokenRespone;
import com.beltetec.zhangxunbao.company.bean.VerifCodeResponse;
import com.beltetec.zhangxunbao.company.ui.MyTextEditor;
import com.beltetec.zhangxunbao.company.util.JsonUtil;
import com.beltetec.zhangxunbao.company.util.StringUtils2;

public class AddStaffActivity extends BaseActivity implements View.OnClickListener, StaffView {
    private MyTextEditor nameEditor;
    private MyTextEditor mobileEditor;
    private MyTextEditor codeEditor;
    private MyTextEditor passwordEditor;
    private Button confirmButton;
    private Button getCodeButton;

    /**
     * Background thread that paces the countdown; kept so onDestroy can interrupt it.
     */
    private Thread countdownThread;
    /**
     * Code returned by the SMS request; null until one arrives, and set to an empty string five
     * minutes after a successful request.
     */
    private String smsCode;

    private StaffPresenter presenter;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can
     * touch views, which the countdown thread cannot; what 1 shows the seconds left from arg1, and
     * what 2 re-enables the button and restores its label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getCodeButton.setText("" + msg.arg1);
            } else if (msg.what == 2) {
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }
    };

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initViews() {
        nameEditor = (MyTextEditor) findViewById(R.id.add_staff_name);
        mobileEditor = (MyTextEditor) findViewById(R.id.add_staff_mobile);
        codeEditor = (MyTextEditor) findViewById(R.id.add_staff_mobile_verif_code);
        passwordEditor = (MyTextEditor) findViewById(R.id.add_staff_password);
        getCodeButton = (Button) findViewById(R.id.add_staff_get_verif_code);
        confirmButton = (Button) findViewById(R.id.add_staff_comfirm);
    }

    private void startCountdown() {
        // The button stays disabled until the countdown sends what 2, so no second SMS can be
        // requested while the countdown runs.
        getCodeButton.setEnabled(false);
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends 59 down to 1, one per second, then what 2, so the label reads 59 at once
                // and returns to its text about 59 seconds later.
                for(int i = 59; i > 0; i--){
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        countdownThread.start();
    }

    private void submitRegister() {
        String name = nameEditor.getText().toString();
        String mobile = mobileEditor.getText().toString();
        String code = codeEditor.getText().toString();
        String password = passwordEditor.getText().toString();

        // Fields are checked in the order name, mobile, code, password, and only the first failure
        // is shown.
        if (!StringUtils2.isValidName(name)) {
            showWaiting("请输入员工姓名");
        } else if (!StringUtils2.isMobile(mobile)) {
            showWaiting("请输入手机号码");
        } else if (!StringUtils2.isNotEmpty(code) || smsCode == null || !code.equals(smsCode)) {
            showWaiting("请输入正确的验证码");
        } else if (!StringUtils2.isValidPassword(password)) {
            showWaiting("请输入初始密码(大于6位)");
        } else {
            // The stored code, equal to the typed one at this point, is sent with the new staff
            // member's details.
            presenter.register(mobile, password, name, smsCode);
        }
    }

    private void requestSmsCode() {
        String mobile = mobileEditor.getText().toString();
        if (!StringUtils2.isMobile(mobile)) {
            showWaiting("请输入正确的手机号码");
        } else {
            // Only the token is requested here; the SMS itself is sent from onTokenResult once the
            // token arrives.
            presenter.requestToken(mobile);
        }
    }

    @Override
    public void showLoading() {
        showLoading("添加中...");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        showWaiting(msg);
    }

    @Override
    public void onRegisterResult(String result) {
        ResponseObject responseObject = JsonUtil.getInstance().fromJson(result, ResponseObject.class);
        if (responseObject.getFlag() == 1) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    public void onSmsResult(String result) {
        VerifCodeResponse responseObject = JsonUtil.getInstance().fromJson(result, VerifCodeResponse.class);
        smsCode = responseObject.getMobile_code();
        // A flag of 1 starts the countdown and reports success; any other flag shows the server's
        // msg and starts no countdown.
        if (responseObject.getFlag() == 1){
            startCountdown();
            showMessage2("获取验证码成功");
            if (responseObject.getMobile_code() != null) {
                smsCode = responseObject.getMobile_code();
                // The delayed Handler is built inside runOnUiThread so it binds to the main
                // looper, whichever thread delivers this callback; after 5*60*1000 = 300000 ms it
                // empties smsCode, and from then on submitRegister rejects every typed code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Handler mHandler = new Handler();
                        // the code expires after five minutes
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smsCode = "";
                            }
                        },5*60*1000);
                    }
                });
            }
        }else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    public void onTokenResult(String result) {
        TokenRespone responseObject = JsonUtil.getInstance().fromJson(result, TokenRespone.class);
        if (responseObject.getFlag() == 1) {
            // The mobile is read again from the field, and the sign is turned into text by joining
            // it to an empty string; both then go to the SMS request.
            presenter.requestSmsCode(mobileEditor.getText().toString(), "" + responseObject.getSign());
        } else {
            showWaiting(responseObject.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_staff_get_verif_code:
                requestSmsCode();
                break;
            case R.id.add_staff_comfirm:
                submitRegister();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff);
        initToolbar("添加员工");
        initViews();
        bindListeners();

        // The presenter registers itself as the model's callback in its constructor, so results
        // come back to the StaffView methods of this activity.
        presenter = new StaffPresenterImpl(new StaffModelImpl(), this);
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Passing null removes every queued message and callback, so a countdown tick that was
        // already posted does not reach handleMessage after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
