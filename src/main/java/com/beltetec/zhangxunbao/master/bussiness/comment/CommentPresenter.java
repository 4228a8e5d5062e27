/*
 * Links a CommentModel to a CommentView: the constructor makes the presenter the model's callback,
 * loadComments shows loading before the request, and each result hides loading before passing the
 * text to the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

public class CommentPresenter implements CommentModel.Callback2, CommentLoader {

    private CommentModel model;
    private CommentView view;

    public CommentPresenter(CommentModel model, CommentView view) {
        this.model = model;
        this.view = view;
        this.model.setCallback(this);
    }

    @Override
    public void onFailure(String result) {
        view.hideLoading();
        view.showMessage(result);
    }

    @Override
    public void onSuccess(String log) {
        view.hideLoading();
        view.showComments(log);
    }

    @Override
    public void loadComments(String s, int from, int amount) {
        view.showLoading();
        model.loadComments(s, from, amount);
    }
}
