/*
 * Connects ReplyActivity to ReplyModelImpl: it registers itself as the model's callback in the
 * constructor, shows loading before each request, and hides it before forwarding either outcome to
 * the view.
 */
package com.beltetec.zhangxunbao.master.bussiness.reply;

public class ReplyPresenterImpl implements ReplyModel.ReplyModelCallback, ReplyPresenter {
    private ReplyModel model;
    private ReplyView view;

    public ReplyPresenterImpl(ReplyModel model, ReplyView view) {
        this.model = model;
        this.view = view;
        this.model.setCallback(this);
    }

    @Override
    public void submitReply(String replyId, String content) {
        view.showLoading();
        model.submitReply(replyId, content);
    }


    @Override
    public void onSuccess(String msg) {
        view.hideLoading();
        view.showMessage(msg);
    }


    @Override
    public void onFailure(String result) {
        view.hideLoading();
        // The view parses this string as the server's JSON response.
        view.onReplyResult(result);
    }
}
