/*
 * Wraps each bank list load in the view's loading indicator. loadBanks shows the indicator before
 * calling the model, and both model callbacks hide it before passing the error message or raw JSON
 * on. The constructor registers this object as the model's callback.
 */
package com.beltetec.zhangxunbao.company.bussiness.banklist;

public class BankListPresenterImpl implements BankListModel.BankListCallback, BankListPresenter {

    private BankListModel model;
    private BankListView view;

    public BankListPresenterImpl(BankListModel model, BankListView view) {
        this.model = model;
        this.view = view;
        ((BankListModelImpl)model).setCallback(this);
    }

    @Override
    public void loadBanks() {
        view.showLoading();
        model.loadBanks();
    }

    @Override
    public void onLoadFailed(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    @Override
    public void onLoadSucceeded(String result) {
        view.hideLoading();
        view.showBanks(result);
    }
}
