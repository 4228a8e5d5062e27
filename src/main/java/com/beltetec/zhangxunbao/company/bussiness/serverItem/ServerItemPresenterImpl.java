/*
 * Links the service-item view to its model: load shows loading and starts the request, and each
 * callback hides loading before passing on the result.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

public class ServerItemPresenterImpl implements ServerItemModel.ServerItemListener, ServerItemPresenter {

    private ServerItemModel model;

    private ServerItemView view;

    public ServerItemPresenterImpl(ServerItemModel model, ServerItemView view) {
        this.model = model;
        this.view = view;
        // Registering in the constructor makes sure the model has a listener before load can be
        // called.
        this.model.setListener(this);
    }

    @Override
    public void load() {
        view.showLoading();
        model.loadServerTypes();
    }

    @Override
    public void onSuccess(String serverTypesJson) {
        // hideLoading runs before the result is handled. In ServerItemActivity it does nothing,
        // because showServerTypes closes the dialog itself.
        view.hideLoading();
        view.showServerTypes(serverTypesJson);
    }

    @Override
    public void onError(String errorMsg) {
        view.hideLoading();
        view.showError(errorMsg);
    }
}
