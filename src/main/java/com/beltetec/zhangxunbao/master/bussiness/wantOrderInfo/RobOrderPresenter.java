/*
 * Connects the order screen to the grab model. submit shows the loading state before starting the
 * request, and each callback hides loading before passing success or failure on to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.wantOrderInfo;

public class RobOrderPresenter implements RobOrderModel.RobCallback, OrderSubmitter {

    private RobOrderModel model;
    private RobOrderView view;

    /**
     * The model must be a RobOrderModelImpl, because the constructor casts it to register this
     * presenter as its callback.
     */
    public RobOrderPresenter(RobOrderModel model, RobOrderView view) {
        this.model = model;
        this.view = view;
        ((RobOrderModelImpl)model).setCallback(this);
    }


    @Override
    public void onSuccess(String response, String orderId) {
        view.hideLoading();
        view.onRobSucceeded(response, orderId);
    }

    @Override
    public void onFailure(String message) {
        view.hideLoading();
        view.onRobFailed(message);
    }

    @Override
    public void submit(String orderId) {
        view.showLoading();
        model.submit(orderId);
    }
}
