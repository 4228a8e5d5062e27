/*
 * Screen for adding a staff member with a name, mobile, SMS code and starting password. Asking for
 * a code sends the mobile through StaffPresenter and starts a 59-second countdown on the button,
 * driven by a background thread that posts to handler. The server's reply stores the code in
 * mobileCode. Submitting checks each field, including that the typed code equals mobileCode, then
 * registers through the presenter and closes the screen when the server's flag is 1. onDestroy
 * interrupts the countdown and drops queued messages.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.master.base.BaseActivity2;
import com.beltetec.zhangxunbao.master.bean.ResponseObject;
import com.beltetec.zhangxunbao.master.bean.VerifCodeResponse;
import com.beltetec.zhangxunbao.master.trace.GsonHelper;
import com.beltetec.zhangxunbao.master.trace.StringUtils2;
import com.beltetec.zhangxunbao.master.ui.MyTextEditor;

public class AddStaffActivity extends BaseActivity2 implements View.OnClickListener, StaffView {

    private MyTextEditor nameEditor;
    private MyTextEditor mobileEditor;
    private MyTextEditor codeEditor;
    private MyTextEditor passwordEditor;
    private Button getCodeButton;
    private Button confirmButton;
    private StaffPresenter presenter;
    /**
     * Code taken from the verification reply; it stays null until a reply includes one, and while
     * null it blocks submission.
     */
    private String mobileCode;
    private Thread countdownThread;
    /**
     * Created on the main thread along with the activity, so messages run there: what 1 shows the
     * seconds left from arg1, and what 2 re-enables the button with its original label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getCodeButton.setText(msg.arg1 + "");
            } else if (msg.what == 2) {
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        }
    };

    private void bindClickListeners() {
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

    /**
     * 开始获取验证码倒计时
     */
    private void startCountdown() {
        // Disabled first so that repeated taps cannot start a second countdown thread while this
        // one runs.
        getCodeButton.setEnabled(false);
        countdownThread = new Thread(new Runnable() {

            @Override
            public void run() {

                // Sends 59, 58, ... 1 one second apart and, after the last sleep, sends what 2, so
                // the button stays disabled for about 59 seconds.
                int i = 59;
                while (i > 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                    i--;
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

    /**
     * 提交表单
     */
    private void submitRegister() {
        String name = nameEditor.getText().toString();
        String mobile = mobileEditor.getText().toString();
        String code = codeEditor.getText().toString();
        String password = passwordEditor.getText().toString();
        if (!StringUtils2.isValidName(name)) {
            showLoading("请输入员工姓名");
        } else if (!StringUtils2.isMobile(mobile)) {
            showLoading("请输入手机号码");
        } else if (!StringUtils2.isNotEmpty(code) || mobileCode == null || !code.equals(mobileCode)) {
            showLoading("请输入正确的验证码");
        } else if (!StringUtils2.isValidPassword(password)) {
            showLoading("请输入初始密码(大于6位)");
        } else {
            // Argument order is mobile, password, name, code, matching StaffPresenter.register.
            presenter.register(mobile, password, name, code);
        }
    }

    /**
     * 请求获取验证码
     */
    private void requestVerifyCode() {
        String mobile = mobileEditor.getText().toString();
        if (StringUtils2.isMobile(mobile)) {
            presenter.sendVerifyCode(mobile);
            // The countdown starts when the request is sent, not when it succeeds, so a failed
            // request still locks the button for the full countdown.
            startCountdown();
        } else {
            showLoading("请输入正确的手机号码");
        }
    }

    @Override
    public void showError(String message) {
        showLoading(message);
    }

    @Override
    public void showLoading() {
        showProgress("正在添加...");
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onRegisterResult(String result) {
        // Flag 1 closes the screen; any other flag shows the server's message and keeps the
        // entered data.
        ResponseObject object = GsonHelper.getInstance().fromJson(result, ResponseObject.class);
        if (object.getFlag() == 1) {
            finish();
        } else {
            showLoading(object.getMsg());
        }
    }

    @Override
    public void onVerifyCodeResult(String result) {
        VerifCodeResponse response = GsonHelper.getInstance().fromJson(result, VerifCodeResponse.class);
        if (response.getFlag() == 1) {
            showMessage3("获取验证码成功！");
            // A successful reply without a code keeps any earlier mobileCode.
            if (response.getMobile_code() != null) {
                mobileCode = response.getMobile_code();
            }
        } else {
            showLoading(response.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_staff_get_verif_code:
                requestVerifyCode();
                break;
            case R.id.add_staff_comfirm:
                submitRegister();
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff3);
        initToolbar("添加员工");
        initViews();
        bindClickListeners();
        presenter = new StaffPresenterImpl(new StaffModelImpl(), this);
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        // Removes pending countdown messages so that none reach the button after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
