/*
 * Members injector for MessageCenterActivity holding an EnterpriseNearbyPresenter provider;
 * injectMembers passes the activity and that provider to d.a.
 */
package com.beltetec.zhangxunbao.mvp.ui.activity;

import com.beltetec.zhangxunbao.mvp.presenter.EnterpriseNearbyPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageCenterActivityMembersInjector implements MembersInjector<MessageCenterActivity> {
  private final Provider<EnterpriseNearbyPresenter> presenterProvider;

  public MessageCenterActivityMembersInjector(Provider<EnterpriseNearbyPresenter> presenterProvider) {
    // Enforced only with assertions enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call creates a separate injector over the given provider.
   */
  public static MembersInjector<MessageCenterActivity> create(Provider<EnterpriseNearbyPresenter> presenterProvider) {
    return new MessageCenterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageCenterActivity instance) {
    // Rejects null with a fixed message before d.a runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.jess.arms.base.d.a(instance, presenterProvider);
  }
}
