/*
 * Links AccountView to AccountModel. Each request first shows a loading indicator and then asks
 * the model, and each callback hides that same indicator before passing the raw response or error
 * to the view. The pairs are fixed: the account list uses the dialog indicator, work pay uses the
 * list indicator, and withdraw uses the registers indicator.
 */
package com.beltetec.zhangxunbao.master.bussiness.accountManager;

public class AccountPresenterImpl implements AccountModel.AccountModelCallback, AccountPresenter {

    private AccountModel model;
    private AccountView view;

    /**
     * Registers itself as the model's callback, which requires the model to be an
     * AccountModelImpl; any other AccountModel makes the cast throw ClassCastException.
     */
    public AccountPresenterImpl(AccountModel model, AccountView view) {
        this.model = model;
        this.view = view;
        ((AccountModelImpl) this.model).setCallback(this);
    }

    @Override
    public void loadAccountList(int offset, int pageSize) {
        view.showLoadingDialog();
        model.loadAccountList(offset, pageSize);
    }

    /**
     * The indicator is hidden before the error is reported, so a failed load does not leave it
     * showing.
     */
    @Override
    public void onAccountListFailed(String error) {
        view.hideLoadingDialog();
        view.showErrorMessage(error);
    }

    @Override
    public void loadWorkPay(int offset, int pageSize) {
        view.showLoadingList();
        model.loadWorkPay(offset, pageSize);
    }

    @Override
    public void onWorkPayFailed(String error) {
        view.hideLoadingList();
        view.showAccountError(error);
    }

    @Override
    public void withdraw(int offset, int pageSize) {
        view.showLoadingRegisters();
        model.withdraw(offset, pageSize);
    }

    @Override
    public void onAccountListLoaded(String cashRegisters) {
        view.hideLoadingDialog();
        view.onCashRegistersLoaded(cashRegisters);
    }

    @Override
    public void onWorkPayLoaded(String orderRegisters) {
        view.hideLoadingList();
        view.onOrderRegistersLoaded(orderRegisters);
    }

    @Override
    public void onWithdrawLoaded(String yanbaoIncomes) {
        view.hideLoadingRegisters();
        view.onYanbaoIncomeLoaded(yanbaoIncomes);
    }

    @Override
    public void onWithdrawFailed(String error) {
        view.hideLoadingRegisters();
        view.showOrderError(error);
    }
}
