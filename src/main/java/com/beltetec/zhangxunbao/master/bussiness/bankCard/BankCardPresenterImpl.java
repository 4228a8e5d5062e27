/*
 * Connects BankCardView to BankCardModel. Each action first shows a progress indicator on the view
 * and then calls the model. Each model callback hides that indicator before passing the raw string
 * to the view unchanged.
 */
package com.beltetec.zhangxunbao.master.bussiness.bankCard;

public class BankCardPresenterImpl implements BankCardModel.BankCardModelListener, BankCardPresenter {
    private BankCardView view;
    private BankCardModel model;

    /**
     * The cast requires the model to be a BankCardModelImpl; any other BankCardModel fails here
     * with ClassCastException.
     */
    public BankCardPresenterImpl(BankCardModel model, BankCardView view) {
        this.model = model;
        this.view = view;
        ((BankCardModelImpl)model).setListener(this);
    }

    @Override
    public void loadBankCards() {
        view.showLoading();
        model.loadBankCards();
    }

    @Override
    public void onLoadSuccess(String cards) {
        view.hideLoading();
        view.showBankCards(cards);
    }

    @Override
    public void onLoadFailure(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onDeleteSuccess(String error) {
        view.hideDeleting();
        view.showDeleteError(error);
    }

    @Override
    public void onDeleteFailure(String result) {
        view.hideDeleting();
        view.onDeleteResult(result);
    }

    @Override
    public void deleteBankCard(String cardId) {
        view.showDeleting();
        model.deleteBankCard(cardId);
    }
}
