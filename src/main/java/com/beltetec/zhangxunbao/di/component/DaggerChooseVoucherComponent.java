/*
 * Wires the object graph that gives ChooseVoucherActivity its presenter. The Builder requires an
 * a_2 instance and a ChooseVoucherModule. initialize then creates providers so that each is
 * assigned before it is passed on. Values pulled from a_2 are fetched fresh on every get(). The
 * user-voucher model, the contract model and view from the module, and the list presenter are each
 * memoized per component instance. inject passes an activity to a members injector that draws on
 * the memoized presenter provider.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ChooseVoucherModule;
import com.beltetec.zhangxunbao.di.module.ChooseVoucherModule_ProvideModelFactory;
import com.beltetec.zhangxunbao.di.module.ChooseVoucherModule_ProvideViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.UserVoucherContract;
import com.beltetec.zhangxunbao.mvp.model.UserVoucherModel;
import com.beltetec.zhangxunbao.mvp.model.UserVoucherModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.ChooseVoucherPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.ListPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.ChooseVoucherActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChooseVoucherComponent implements ChooseVoucherActivityComponent {
  private Provider<com.jess.arms.b.f> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<UserVoucherModel> chooseVoucherModelProvider;

  private Provider<UserVoucherContract.Model> userVoucherContractModelProvider;

  private Provider<UserVoucherContract.View2> userVoucherContractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  private Provider<ChooseVoucherPresenter> presenterProvider;

  private MembersInjector<ChooseVoucherActivity> chooseVoucherActivityMembersInjector;

  /**
   * Private, so a component exists only after Builder.build has confirmed that both inputs are
   * present.
   */
  private DaggerChooseVoucherComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps a_2.b() without caching. The anonymous class captures builder.appComponent into a
    // final field at creation, and get() throws NullPointerException with the given message if the
    // call returns null.
    this.repositoryManagerProvider =
        new Provider<com.jess.arms.b.f>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public com.jess.arms.b.f get() {
            return Preconditions.checkNotNull(
                appComponent.b(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached wrapper over a_2.f(), following the same null rule.
    this.gsonProvider =
        new Provider<Gson>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                appComponent.f(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Uncached wrapper over a_2.a(). Both the model factory and the presenter factory take it.
    this.applicationProvider =
        new Provider<Application>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.a(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Memoized with DoubleCheck: the first get() builds the UserVoucherModel, and later calls
    // return it again. The factory's first argument is a MembersInjector that does nothing.
    this.chooseVoucherModelProvider =
        DoubleCheck.provider(
            UserVoucherModelFactory.create(
                MembersInjectors.noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module's provideModel takes the memoized model provider, and the result is memoized once
    // more, so one UserVoucherContract.Model serves the whole component.
    this.userVoucherContractModelProvider =
        DoubleCheck.provider(
            ChooseVoucherModule_ProvideModelFactory.provideModel(
                builder.activityModule, chooseVoucherModelProvider));

    // The View2 comes solely from the module. It is memoized so that repeated requests within this
    // component return one object.
    this.userVoucherContractViewProvider =
        DoubleCheck.provider(ChooseVoucherModule_ProvideViewFactory.provideView(builder.activityModule));

    // Wrappers over a_2.c(), a_2.e() and a_2.h() come next. They are uncached and are used only by
    // the presenter factory.
    this.rxErrorHandlerProvider =
        new Provider<RxErrorHandler>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.c(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.imageLoaderProvider =
        new Provider<ImageLoader>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public ImageLoader get() {
            return Preconditions.checkNotNull(
                appComponent.e(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appManagerProvider =
        new Provider<com.jess.arms.b.c>() {
          private final com.jess.arms.a.a.a_2 appComponent = builder.appComponent;

          @Override
          public com.jess.arms.b.c get() {
            return Preconditions.checkNotNull(
                appComponent.h(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // ListPresenterFactory receives the contract model and view providers followed by the four
    // a_2-backed providers. DoubleCheck keeps a single ChooseVoucherPresenter for this component.
    this.presenterProvider =
        DoubleCheck.provider(
            ListPresenterFactory.create(
                MembersInjectors.noOp(),
                userVoucherContractModelProvider,
                userVoucherContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Assigned after presenterProvider because the injector is created over it.
    this.chooseVoucherActivityMembersInjector =
        ChooseVoucherActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Delegates to the members injector. Activities injected via one component instance all draw on
   * the same memoized presenter provider.
   */
  @Override
  public void inject(ChooseVoucherActivity activity) {
    chooseVoucherActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two required inputs until build(). Each setter rejects null immediately and returns
   * the builder for chaining.
   */
  public static final class Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private ChooseVoucherModule activityModule;

    private Builder() {}

    /**
     * activityModule is checked first, so when neither input is set the IllegalStateException
     * names ChooseVoucherModule. Every call yields a fresh component with its own memoized
     * objects.
     */
    public ChooseVoucherActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ChooseVoucherModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseVoucherComponent(this);
    }

    /**
     * Repeated calls overwrite the field. A null argument throws NullPointerException before the
     * assignment, keeping the earlier value.
     */
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityModule(ChooseVoucherModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
