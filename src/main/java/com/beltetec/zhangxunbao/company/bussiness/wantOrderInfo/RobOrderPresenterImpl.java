/*
 * Connects the order screen to the order-grab model: submit shows loading and then starts the
 * request, and each model callback hides loading before passing the outcome to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrderInfo;

public class RobOrderPresenterImpl implements RobOrderModel.RobOrderListener, RobOrderPresenter {

    private RobOrderView view;
    private RobOrderModel model;

    public RobOrderPresenterImpl(RobOrderModel model, RobOrderView view) {
        this.model = model;
        this.view = view;
        ((RobOrderModelImpl)this.model).setListener(this);
    }

    @Override
    public void onSuccess(String msg, String orderId) {
        view.hideLoading();
        view.showRobResult(msg, orderId);
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void submit(String orderId) {
        view.showLoading();
        model.submit(orderId);
    }
}
