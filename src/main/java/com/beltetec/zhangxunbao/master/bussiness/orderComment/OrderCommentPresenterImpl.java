/*
 * Connects an OrderCommentContract model to an OrderCommentView and registers itself as the
 * model's callback in the constructor. loadDetail shows loading before the request, and both
 * callbacks hide it. onDetailSuccess shows the text as a message, while onDetailFailure passes it
 * to onDetailLoaded for parsing.
 */
package com.beltetec.zhangxunbao.master.bussiness.orderComment;

public class OrderCommentPresenterImpl implements OrderCommentContract.OrderCommentCallback,OrderCommentPresenter {

    private OrderCommentContract model;

    private OrderCommentView view;

    public OrderCommentPresenterImpl(OrderCommentContract model, OrderCommentView view) {
        this.model = model;
        this.view = view;
        this.model.setCallback(this);
    }

    @Override
    public void onDetailSuccess(String result) {
        view.hideLoading();
        view.showMessage(result);
    }

    @Override
    public void onDetailFailure(String result) {
        view.hideLoading();
        view.onDetailLoaded(result);
    }

    @Override
    public void loadDetail(String orderId) {
        view.showLoading();
        model.requestDetail(orderId);
    }
}
