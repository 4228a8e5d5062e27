/*
 * Relays the activity's add request to the model and turns the model's callbacks into view
 * updates. It shows loading before the request and hides it on either outcome.
 */
package com.beltetec.zhangxunbao.company.bussiness.addBankCard;

public class BankCardPresenterImpl implements BankCardModel.BankCardModelCallback, BankCardPresenter {
    private BankCardModel model;
    private BankCardView view;

    /**
     * The model must be a BankCardModelImpl, since the constructor casts it to register this
     * presenter as its callback.
     */
    public BankCardPresenterImpl(BankCardModel model, BankCardView view) {
        this.model = model;
        this.view = view;
        ((BankCardModelImpl) model).setCallback(this);
    }

    @Override
    public void onNetworkError(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    @Override
    public void addBankCard(String account, String code, String bankId, String openBank, String mobile) {
        view.showLoading();
        model.addBankCard(account, code, bankId, openBank, mobile);
    }

    @Override
    public void onResponse(String result) {
        view.hideLoading();
        view.showAddResult(result);
    }
}
