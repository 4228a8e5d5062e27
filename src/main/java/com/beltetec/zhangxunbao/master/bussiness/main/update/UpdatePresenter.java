/*
 * Connects an UpdateChecker to an UpdateView. start runs the check, and this presenter, installed
 * as the checker's callback, forwards the raw success or error string to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

public class UpdatePresenter implements UpdateChecker.UpdateCallback, UpdateStarter {


    private  UpdateChecker checker;
    private UpdateView view;

    public UpdatePresenter(UpdateChecker checker, UpdateView view) {
        this.checker = checker;
        this.view = view;

        this.checker.setCallback(this);
    }

    @Override
    public void start() {
        checker.checkUpdate();
    }

    @Override
    public void onSuccess(String data) {
        view.onUpdateChecked(data);
    }

    @Override
    public void onError(String data) {
        view.onUpdateCheckFailed(data);
    }
}
