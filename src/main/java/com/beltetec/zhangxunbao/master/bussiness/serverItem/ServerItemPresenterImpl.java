/*
 * Connects ServerItemActivity to ServerItemModelImpl: it registers itself as the model's callback
 * on construction, shows loading before the request, and calls hideLoading before passing each
 * outcome on.
 */
package com.beltetec.zhangxunbao.master.bussiness.serverItem;

public class ServerItemPresenterImpl implements ServerItemModel.ServerItemModelCallback, ServerItemPresenter {
    private ServerItemModel model;
    private ServerItemView view;

    public ServerItemPresenterImpl(ServerItemModel model, ServerItemView view) {
        this.model = model;
        this.view = view;
        model.setCallback(this);
    }

    @Override
    public void loadServerTypes() {
        view.showLoading();
        model.loadServerTypes();
    }

    @Override
    public void onSuccess(String response) {
        view.hideLoading();
        view.showError(response);
    }

    @Override
    public void onFailure(String errorMsg) {
        // Despite the parameter name, this is the successful response body, which the view parses
        // as JSON.
        view.hideLoading();
        view.showServerTypes(errorMsg);
    }
}
