/*
 * Links the reply view to the reply model: submit shows loading and starts the request, and the
 * model's callbacks hide loading before passing on the result.
 */
package com.beltetec.zhangxunbao.company.bussiness.reply;

public class ReplyPresenterImpl implements ReplyModel.ReplyListener, ReplyPresenter {

    private ReplyModel model;

    private ReplyView view;

    public ReplyPresenterImpl(ReplyModel model, ReplyView view) {
        this.model = model;
        this.view = view;
        // Registering here means the model reports to this presenter from the moment it is built.
        this.model.setListener(this);
    }

    @Override
    public void onError(String errorMsg) {
        // Loading is hidden before the error shows, so the two indicators never overlap.
        view.hideLoading();
        view.showError(errorMsg);
    }

    @Override
    public void submit(String replyId, String replyContent) {
        view.showLoading();
        model.submitReply(replyId, replyContent);
    }

    @Override
    public void onSuccess(String resultJson) {
        view.hideLoading();
        view.showReplyResult(resultJson);
    }
}
