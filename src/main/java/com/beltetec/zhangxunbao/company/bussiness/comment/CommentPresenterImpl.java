/*
 * Links the model and the view. loadComments shows the loading indicator and starts the model
 * request. The model's onSuccess or onError then hides the indicator before passing the JSON or
 * the message to the view.
 */
package com.beltetec.zhangxunbao.company.bussiness.comment;

public class CommentPresenterImpl implements CommentModel.LoadCallback, CommentPresenter {

    private CommentModel model;
    private CommentView view;

    public CommentPresenterImpl(CommentModel model, CommentView view) {
        this.model = model;
        this.view = view;
        // Registering here routes every result of this model back to this presenter.
        this.model.setCallback(this);
    }

    @Override
    public void onError(String data) {
        view.hideLoading();
        view.showError(data);
    }

    @Override
    public void onSuccess(String json) {
        view.hideLoading();
        view.showCommentList(json);
    }

    @Override
    public void loadComments(String commentType, int start, int number) {
        view.showLoading();
        model.loadComments(commentType, start, number);
    }

}
