/*
 * Screen callbacks the presenter drives: progress around loading and deleting, plus raw list and
 * delete replies and error text.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

public interface BankCardView {
    void showLoading();
    void hideLoading();

    void showDeleting();
    void hideDeleting();

    void showBankCards(String cards);
    void showDeleteError(String error);

    void showError(String error);

    void onDeleteResult(String result);
}
