/*
 * Forwards page requests to the model and, as the model's listener, turns its results into
 * WantOrderView2 calls.
 */
package com.beltetec.zhangxunbao.company.bussiness.wantOrder;

public class WantOrderPresenterImpl implements WantOrderModel.OrderListListener, WantOrderPresenter {
    private WantOrderModel model;
    private WantOrderView2 view;

    /**
     * The model must be a WantOrderModelImpl: the constructor casts it to register this presenter,
     * and another implementation throws ClassCastException.
     */
    public WantOrderPresenterImpl(WantOrderModel model, WantOrderView2 view) {
        this.model = model;
        this.view = view;
        ((WantOrderModelImpl)(model)).setListener(this);
    }

    @Override
    public void refreshOrders(int offset, int pageSize, String longitude, String latitude, String distance,String range){
        // Only refreshes call showLoading4; load-more requests skip it.
        view.showLoading4();
        model.loadOrders(offset,pageSize,longitude,latitude,distance,range);
    }

    @Override
    public void onError(String msg) {
        // Failures of both request kinds arrive here.
        view.hideLoading4();
        view.showLoadError(msg);
    }

    @Override
    public void loadMoreOrders(int offset, int pageSize, String longitude, String latitude, String distance,String range){
        model.loadOrders(offset,pageSize,longitude,latitude,distance,range);
    }

    @Override
    public void onRefreshSuccess(String response) {
        view.hideLoading4();
        view.showOrders(response);
    }

    @Override
    public void onLoadMoreSuccess(String response) {
        view.appendOrders(response);
    }
}
