/*
 * Connects the bank card screen to its model. Each request first shows a progress indicator on the
 * view and then starts the network call. Each model callback hides that indicator before passing
 * the message or raw JSON on to the view. Loading and deleting use separate show and hide calls,
 * so each pair must stay matched.
 */
package com.beltetec.zhangxunbao.company.bussiness.bankCard;

public class BankCardPresenterImpl implements BankCardModel.BankCardCallback, BankCardPresenter {

    private BankCardModel model;
    private BankCardView view;

    public BankCardPresenterImpl(BankCardModel model, BankCardView view) {
        this.model = model;
        this.view = view;
        ((BankCardModelImpl)model).setCallback(this);
    }

    @Override
    public void loadCards() {
        view.showLoading();
        model.loadCards();
    }

    @Override
    public void onLoadFailed(String msg) {
        view.hideLoading();
        view.showToast(msg);
    }

    @Override
    public void onLoadSucceeded(String result) {
        view.hideLoading();
        view.showBankCards(result);
    }

    @Override
    public void onDeleteFailed(String msg) {
        view.hideDeleting();
        view.showDeleteToast(msg);
    }

    @Override
    public void onDeleteSucceeded(String result) {
        view.hideDeleting();
        view.onDeleteResult(result);
    }

    @Override
    public void deleteCard(String cardId) {
        view.showDeleting();
        model.deleteCard(cardId);
    }
}
