/*
 * Links the add-staff screen to StaffModelImpl and registers itself as the model's callback.
 * Registration shows progress first and hides it on reply. Code requests show no progress, so
 * their replies pass straight to the view, while any error hides progress and shows the message.
 */
package com.beltetec.zhangxunbao.master.bussiness.addStaff;

public class StaffPresenterImpl implements StaffPresenter, StaffModel.StaffCallback {

    private StaffModel model;
    private StaffView view;

    /**
     * The cast means the model passed in must be a StaffModelImpl.
     */
    public StaffPresenterImpl(StaffModel model, StaffView view) {
        this.model = model;
        this.view = view;
        ((StaffModelImpl) model).setCallback(this);
    }

    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showError(message);
    }

    @Override
    public void register(String mobile, String password, String nicename, String code) {
        view.showLoading();
        model.register(mobile, password, nicename, code);
    }

    @Override
    public void onRegisterResult(String result) {
        view.hideLoading();
        view.onRegisterResult(result);
    }

    @Override
    public void onVerifyCodeResult(String result) {
        view.onVerifyCodeResult(result);
    }

    @Override
    public void sendVerifyCode(String mobile) {
        model.sendSms(mobile);
    }
}
