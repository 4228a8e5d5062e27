/*
 * Connects the view and the model. Each user action shows a loading indicator and then starts the
 * matching model request. Each model callback hides the indicator and passes the string on to a
 * view method. The constructor registers the presenter as the model's callback, so the presenter
 * must exist before any request.
 */
package com.beltetec.zhangxunbao.master.bussiness.serviceList;

public class ServicePresenter implements ServiceContract.ServiceCallback, ServiceActionListener {
    private ServiceView view;
    private ServiceContract model;

    public ServicePresenter(ServiceContract model, ServiceView view) {
        this.model = model;
        this.view = view;
        this.model.setCallback(this);
    }

    @Override
    public void onBookRequested(String orderId) {
        // Loading is shown before the request starts, so the hideLoading in whichever callback
        // fires pairs with it.
        view.showLoading();
        model.bookService(orderId);
    }

    @Override
    public void onRepairRequested(String orderId, String faultItem, String partner, String detail) {
        view.showLoading();
        model.submitRepair(orderId, faultItem, partner, detail);
    }


    /**
     * The repair reply arrives here.
     */
    @Override
    public void onSuccess(String response) {
        view.hideLoading();
        view.showRepairSuccess(response);
    }

    @Override
    public void onBookFailure(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onRepairFailure(String error) {
        view.hideLoading();
        view.showBookSuccess(error);
    }
}
