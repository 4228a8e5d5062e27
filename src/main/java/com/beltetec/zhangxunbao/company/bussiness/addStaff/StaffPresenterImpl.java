/*
 * Passes the screen's three requests to the model and the model's results back to the view. Only
 * registration shows and then hides the loading indicator. Token and SMS results go straight to
 * the view, which parses them.
 */
package com.beltetec.zhangxunbao.company.bussiness.addStaff;

public class StaffPresenterImpl implements StaffModel.StaffModelCallback, StaffPresenter {
    private StaffModel model;
    private StaffView view;

    /**
     * The model must be a StaffModelImpl, since the constructor casts it to register this
     * presenter as its callback.
     */
    public StaffPresenterImpl(StaffModel model, StaffView view) {
        this.model = model;
        this.view = view;
        ((StaffModelImpl) model).setCallback(this);
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showMessage(msg);
    }

    @Override
    public void requestToken(String mobile) {
        model.requestToken(mobile);
    }

    @Override
    public void requestSmsCode(String address, String sign) {
        model.requestSmsCode(address, sign);
    }

    @Override
    public void register(String mobile, String password, String name, String code) {
        view.showLoading();
        model.register(mobile, password, name, code);
    }

    @Override
    public void onRegisterResult(String result) {
        view.hideLoading();
        view.onRegisterResult(result);
    }

    @Override
    public void onSmsResult(String result) {
        view.onSmsResult(result);
    }

    @Override
    public void onTokenResult(String result) {
        view.onTokenResult(result);
    }
}
