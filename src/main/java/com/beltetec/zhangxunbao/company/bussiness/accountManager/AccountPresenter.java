/*
 * Mediates between AccountView and AccountModel. Each request first shows its loading indicator
 * and then starts the model call. The matching success or failure callback hides that indicator
 * before handing the response or error to the view. Separate indicator pairs for list, pay and
 * withdrawal let these requests overlap without hiding each other's indicators.
 */
package com.beltetec.zhangxunbao.company.bussiness.accountManager;

public class AccountPresenter implements AccountModel.AccountModelListener, AccountActions {

    private AccountModel model;
    private AccountView view;

    /**
     * The model must be an AccountModelImpl, because the presenter registers itself as listener
     * through a cast; any other implementation fails here with ClassCastException.
     */
    public AccountPresenter(AccountModel model, AccountView view) {
        this.model = model;
        this.view = view;
        ((AccountModelImpl) model).setListener(this);
    }

    @Override
    public void requestAccountList(int last, int amount) {
        view.showListLoading();
        model.loadAccountList(last, amount);
    }

    @Override
    public void onListSuccess(String response) {
        view.hideListLoading();
        view.showListData(response);
    }

    @Override
    public void requestWorkPay(int last, int amount) {
        view.showPayLoading();
        model.loadWorkPay(last, amount);
    }

    @Override
    public void onPaySuccess(String response) {
        view.hidePayLoading();
        view.showPaySuccess(response);
    }

    @Override
    public void requestWithdraw(int last, int amount) {
        view.showWithdrawLoading();
        model.withdrawMoney(last, amount);
    }

    @Override
    public void onListFailure(String errorInfo) {
        view.hideListLoading();
        view.showListError(errorInfo);
    }

    @Override
    public void onPayFailure(String errorInfo) {
        view.hidePayLoading();
        view.showPayError(errorInfo);
    }

    @Override
    public void onWithdrawFailure(String errorInfo) {
        view.hideWithdrawLoading();
        view.showWithdrawError(errorInfo);
    }

    @Override
    public void onWithdrawSuccess(String response) {
        view.hideWithdrawLoading();
        view.showWithdrawSuccess(response);
    }
}
