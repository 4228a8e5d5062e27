/*
 * Links the add-card screen and the model. addBankCard shows progress and then starts the request;
 * both callback paths hide progress before passing the result or the error to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.addBankCard;

public class BankCardPresenterImpl implements BankCardPresenter, BankCardModel.BankCardCallback {

    private BankCardModel model;
    private BankCardView view;

    /**
     * Registers itself as the model's callback by casting, so only a BankCardModelImpl works here.
     */
    public BankCardPresenterImpl(BankCardModel model, BankCardView view) {
        this.model = model;
        this.view = view;
        ((BankCardModelImpl) model).setCallback(this);
    }

    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showError(message);
    }

    @Override
    public void addBankCard(String name, String account, String bankId, String openBankName, String mobile) {
        view.showLoading();
        model.addBankCard(name, account, bankId, openBankName, mobile);
    }

    @Override
    public void onResult(String result) {
        view.hideLoading();
        view.onAddResult(result);
    }

}
