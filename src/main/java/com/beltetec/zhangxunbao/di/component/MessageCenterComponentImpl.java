/*
 * Supplies MessageCenterActivity with an EnterpriseNearbyPresenter assembled from a
 * MessageCenterModule and the app-level component. The Builder demands both inputs before build()
 * constructs the component, whose initialize method links the providers once. Values from the app
 * component reach factories through thin adapter classes, a cached MessageCenterModel backs the
 * SettingsContract Model, and that Model plus the module's View and the shared objects make one
 * cached presenter. Creation waits until inject runs the activity's members injector.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MessageCenterModelModule;
import com.beltetec.zhangxunbao.di.module.MessageCenterModule;
import com.beltetec.zhangxunbao.di.module.MessageCenterViewModule;
import com.beltetec.zhangxunbao.mvp.contract.SettingsContract;
import com.beltetec.zhangxunbao.mvp.model.MessageCenterModel;
import com.beltetec.zhangxunbao.mvp.model.MessageCenterModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.EnterpriseNearbyPresenter;
import com.beltetec.zhangxunbao.mvp.presenter.EnterpriseNearbyPresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageCenterActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageCenterActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger component that injects the presenter into {@link MessageCenterActivity}. */
public final class MessageCenterComponentImpl implements MessageCenterSubcomponent {
  /**
   * Adapters such as this one re-query the app component on every get(), with no caching.
   */
  private Provider<com.jess.arms.b.f> libraryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * One MessageCenterModel per component: DoubleCheck builds it on first demand and returns that
   * instance afterwards.
   */
  private Provider<MessageCenterModel> messageCenterModelProvider;

  private Provider<SettingsContract.Model> contractModelProvider;

  private Provider<SettingsContract.View> contractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * DoubleCheck-wrapped, so every activity injected by this component shares one presenter.
   */
  private Provider<EnterpriseNearbyPresenter> messageCenterPresenterProvider;

  private MembersInjector<MessageCenterActivity> activityInjector;

  private MessageCenterComponentImpl(Builder builder) {
    // Active only when assertions are enabled; build() is the sole caller and always supplies its
    // own Builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Steps run dependency-first, since each factory below keeps the provider references it
    // receives now; an unassigned field would be kept as null and fail on the first get().
    this.libraryProvider = new LibraryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The no-op injector leaves the new model's members untouched; its three inputs are pulled
    // through the adapters when first requested.
    this.messageCenterModelProvider =
        DoubleCheck.provider(
            MessageCenterModelFactory.create(
                MembersInjectors.noOp(),
                libraryProvider,
                gsonProvider,
                applicationProvider));
    // The module derives the SettingsContract Model from the cached MessageCenterModel provider,
    // and DoubleCheck pins the first value.
    this.contractModelProvider =
        DoubleCheck.provider(MessageCenterViewModule.provideModel(builder.module, messageCenterModelProvider));
    // The View depends only on the module, never on the app component.
    this.contractViewProvider = DoubleCheck.provider(MessageCenterModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Arguments line up with the factory's create parameters; applicationProvider is reused from
    // the model factory above.
    this.messageCenterPresenterProvider =
        DoubleCheck.provider(
            EnterpriseNearbyPresenterFactory.create(
                MembersInjectors.noOp(),
                contractModelProvider,
                contractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Only stores the presenter provider; the presenter itself appears when injectMembers first
    // runs.
    this.activityInjector =
        MessageCenterActivityMembersInjector.create(messageCenterPresenterProvider);
  }

  @Override
  public void inject(MessageCenterActivity activity) {
    // The first call triggers presenter, contract Model and MessageCenterModel creation in that
    // dependency chain; repeat calls reuse them.
    activityInjector.injectMembers(activity);
  }

  /**
   * Holds the two mandatory inputs; the setter order is free, and calling a setter twice keeps the
   * later value.
   */
  public static final class Builder {
    private MessageCenterModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    public MessageCenterSubcomponent build() {
      // Checked first, so if nothing was set the exception reports MessageCenterModule rather than
      // the app component.
      if (module == null) {
        throw new IllegalStateException(
            MessageCenterModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new MessageCenterComponentImpl(this);
    }

    public Builder setModule(MessageCenterModule module) {
      // Passing null throws NullPointerException right here, before build() ever sees it.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges one app-component method to Provider; each adapter below does the same for another
   * type.
   */
  private static class LibraryProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    LibraryProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.f getLibrary() {
      // A null from the component is turned into a NullPointerException with this message instead
      // of reaching a factory.
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      // Raw Provider returns Object, which initialize stores in a typed field under its unchecked
      // suppression.
      return getLibrary();
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Gson getGson() {
      return Preconditions.checkNotNull(
          appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getGson();
    }
  }

  private static class ApplicationProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getApplication();
    }
  }

  private static class RxErrorHandlerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler getRxErrorHandler() {
      // The error handler is fetched fresh on each get(), and the presenter factory is the only
      // consumer here.
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getRxErrorHandler();
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getImageLoader();
    }
  }

  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.c getAppManager() {
      return Preconditions.checkNotNull(
          appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getAppManager();
    }
  }
}
