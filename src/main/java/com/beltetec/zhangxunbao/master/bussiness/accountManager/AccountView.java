package com.beltetec.zhangxunbao.master.bussiness.accountManager;

/**
 * Callbacks the presenter drives: show and hide pairs around each of the three loads, error
 * messages, and result methods that receive the server's raw JSON string for the activity to
 * parse.
 */
public interface AccountView {

    void showErrorMessage(String message);

    void showLoadingDialog();
    void showLoadingList();

    void hideLoadingDialog();
    void hideLoadingList();

    void showAccountError(String error);

    void showLoadingRegisters();

    void onCashRegistersLoaded(String registers);

    void hideLoadingRegisters();

    void onYanbaoIncomeLoaded(String yanbaoIncomes);

    void showOrderError(String error);

    void onOrderRegistersLoaded(String orderRegisters);
}
