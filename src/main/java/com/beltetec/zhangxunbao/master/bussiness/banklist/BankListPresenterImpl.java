/*
 * Shows the view's loading indicator and asks the model for banks; on either outcome it hides the
 * indicator before passing the reply or the error to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.banklist;

public class BankListPresenterImpl implements BankListModel.BankListModelListener, BankListPresenter {
    private BankListModel model;
    private BankListView view;

    /**
     * The cast requires a BankListModelImpl, and registering here ensures the presenter is
     * listening before loadBanks can run.
     */
    public BankListPresenterImpl(BankListModel model, BankListView view) {
        this.model = model;
        this.view = view;
        ((BankListModelImpl)model).setListener(this);
    }

    @Override
    public void loadBanks() {
        view.showLoading();
        model.loadBanks();
    }

    @Override
    public void onLoadSuccess(String banks) {
        view.hideLoading();
        view.showBanks(banks);
    }

    @Override
    public void onLoadFailure(String error) {
        view.hideLoading();
        view.showError(error);
    }
}
