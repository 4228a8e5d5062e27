/*
 * Links view and model: each request first shows the matching progress on the view, and each model
 * callback hides it before passing the raw text to a view method.
 */
package com.beltetec.zhangxunbao.master.bussiness.cashApply;

public class CashApplyPresenterImpl implements CashApplyModel.CashApplyModelListener, CashApplyPresenter {
    private CashApplyModel model;
    private CashApplyView view;

    /**
     * Registers itself as the model's listener through a cast, so the model must be a
     * CashApplyModelImpl or construction throws ClassCastException.
     */
    public CashApplyPresenterImpl(CashApplyModel model, CashApplyView view) {
        this.model = model;
        this.view = view;
        ((CashApplyModelImpl) model).setListener(this);
    }

    @Override
    public void submitApply(String amount, String bankCardId, String orderIds) {
        view.showApplyLoading();
        model.submitApply(amount, bankCardId, orderIds);
    }

    @Override
    public void loadData() {
        view.showLoading();
        model.loadBankCard();
    }

    @Override
    public void onSubmitSuccess(String msg) {
        view.hideApplyLoading();
        view.showMessage(msg);
    }

    @Override
    public void onSubmitFailure(String msg) {
        view.hideApplyLoading();
        view.onApplyResult(msg);
    }

    @Override
    public void onCardLoadSuccess(String msg) {
        view.hideLoading();
        view.onBankCardFailed(msg);
    }

    @Override
    public void onCardLoadFailure(String msg) {
        view.hideLoading();
        view.onBankCardLoaded(msg);
    }


}
