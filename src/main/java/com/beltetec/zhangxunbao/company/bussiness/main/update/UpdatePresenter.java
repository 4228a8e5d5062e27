/*
 * Connects an UpdateChecker to an UpdateView. requestUpdate starts the check. The constructor
 * registers this presenter as the checker's listener, so the success description or error text
 * goes straight to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

public class UpdatePresenter implements UpdateChecker.UpdateListener, UpdateRequester {

    private UpdateChecker checker;
    private UpdateView view;

    public UpdatePresenter(UpdateChecker checker, UpdateView view) {
        this.checker = checker;
        this.view = view;
        // Registration happens before any requestUpdate call, so every result reaches the view.
        this.checker.setListener(this);
    }

    @Override
    public void requestUpdate() {
        checker.checkUpdate();
    }

    @Override
    public void onSuccess(String description) {
        view.showUpdateInfo(description);
    }

    @Override
    public void onError(String err) {
        view.showUpdateError(err);
    }
}
