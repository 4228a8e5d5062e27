/*
 * Registers as the model's callback when built, so each refresh starts a message-count load. Its
 * result reaches the MessageView without any loading state being shown.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.c;

public class MessagePresenter implements MessageContract.MessageCallback, MessageRefreshable {
  private MessageContract model;
  private MessageView view;

  public MessagePresenter(MessageContract model, MessageView view) {
    this.model = model;
    this.view = view;
    model.setCallback(this);
  }

  @Override
  public void refresh() {
    model.loadMessageCount();
  }

  @Override
  public void onSuccess(String response) {
    view.showError5(response);
  }

  @Override
  public void onFailure(String response) {
    view.showMessageCount(response);
  }
}
