/*
 * Sits between the screen and the model. Each action first updates the view's loading state and
 * then starts the model request. Each model callback then updates the view and hands on the raw
 * response string for the view to parse.
 */
package com.beltetec.zhangxunbao.company.bussiness.cashApply;

public class CashApplyPresenterImpl implements  CashApplyModel.ModelCallback,CashApplyPresenter{

    private CashApplyModel model;
    private CashApplyView view;


    /**
     * Registers itself on the model as soon as it is built, so replies can reach the view.
     */
    public CashApplyPresenterImpl(CashApplyModel model,CashApplyView view){
        this.model = model;
        this.view = view;
        ((CashApplyModelImpl)model).setCallback(this);

    }
    @Override
    public void loadBankCard() {
        view.onLoadStart();
        model.loadBankCard();
    }

    @Override
    public void onSubmitFailed(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void submitApply(String amount, String bankId, String orderIds) {
        view.showSubmitting();
        model.submitApply(amount,bankId,orderIds);
    }

    @Override
    public void onSubmitResponse(String response) {
        view.hideLoading();
        view.onSubmitResult(response);
    }

    @Override
    public void onBankCardFailed(String error) {
        // Called before the error or card handler, just as in onBankCardResponse.
        view.onBankCardLoading();
        view.onBankCardError(error);
    }

    @Override
    public void onBankCardResponse(String response) {
        view.onBankCardLoading();
        view.showBankCard(response);
    }
}
