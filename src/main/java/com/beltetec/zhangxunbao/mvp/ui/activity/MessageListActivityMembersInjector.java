/*
 * Members injector for MessageListActivity: it stores a MessagePresenter provider and passes it,
 * with each injected non-null activity, to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.MessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageListActivityMembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MessagePresenter> presenterProvider;

  public MessageListActivityMembersInjector(Provider<MessagePresenter> presenterProvider) {
    // Checked only when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call.
   */
  public static MembersInjector<MessageListActivity> create(Provider<MessagePresenter> presenterProvider) {
    return new MessageListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // A null activity raises NullPointerException, and d.a is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
