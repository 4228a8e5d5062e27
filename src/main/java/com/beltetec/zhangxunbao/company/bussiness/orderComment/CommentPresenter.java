/*
 * loadComment shows loading and starts the model request; the model's callbacks then hide loading
 * and hand either the error or the raw response to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

public class CommentPresenter implements CommentModel.CommentCallback, CommentLoader {

    private CommentModel model;
    private CommentView view;

    public CommentPresenter(CommentModel model, CommentView view) {
        this.model = model;
        this.view = view;
        // Without this registration, the model's results would never reach the view.
        model.setListener(this);
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onSuccess(String response) {
        view.hideLoading();
        view.showComment(response);
    }

    @Override
    public void loadComment(String id) {
        view.showLoading();
        model.loadDetail(id);
    }
}
