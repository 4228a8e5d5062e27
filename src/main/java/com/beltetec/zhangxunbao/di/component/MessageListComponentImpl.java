/*
 * Connects MessageListActivity to a MessagePresenter created from a MessageListModule and the
 * app-level component. The Builder verifies both inputs, then the constructor's initialize call
 * wires providers in dependency order. Adapter classes expose app-component objects to factories,
 * a cached MessageListModel backs the MessageContract Model, and that Model with the module's
 * View2 and the shared objects yields a single cached presenter. The activity receives it through
 * its members injector when inject is called.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.MessageListModelModule;
import com.beltetec.zhangxunbao.di.module.MessageListModule;
import com.beltetec.zhangxunbao.di.module.MessageListViewModule;
import com.beltetec.zhangxunbao.mvp.contract.MessageContract;
import com.beltetec.zhangxunbao.mvp.model.MessageListModel;
import com.beltetec.zhangxunbao.mvp.model.MessageListModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.MessagePresenter;
import com.beltetec.zhangxunbao.mvp.presenter.MessagePresenterFactory;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageListActivity;
import com.beltetec.zhangxunbao.mvp.ui.activity.MessageListActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Dagger component that injects the presenter into {@link MessageListActivity}. */
public final class MessageListComponentImpl implements MessageListSubcomponent {
  /**
   * Like the other adapter-backed fields, this provider asks the app component again on every
   * get().
   */
  private Provider<com.jess.arms.b.f> libraryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck makes this a per-component single instance, created the first time anything
   * requests it.
   */
  private Provider<MessageListModel> messageListModelProvider;

  private Provider<MessageContract.Model> contractModelProvider;

  /**
   * Typed as the contract's View2; the presenter factory receives it unchanged.
   */
  private Provider<MessageContract.View2> contractViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.jess.arms.b.c> appManagerProvider;

  /**
   * Cached by DoubleCheck, so repeated inject calls through one component hand out the same
   * presenter.
   */
  private Provider<MessagePresenter> messageListPresenterProvider;

  private MembersInjector<MessageListActivity> activityInjector;

  private MessageListComponentImpl(Builder builder) {
    // Evaluated only with assertions enabled; build() is the only caller and passes this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are filled in dependency order because each factory stores the provider references it
    // is handed; a field still null then would remain null inside that factory and fail on first
    // get().
    this.libraryProvider = new LibraryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model gets no member injection and reads its library, Gson and Application dependencies
    // lazily through the adapters.
    this.messageListModelProvider =
        DoubleCheck.provider(
            MessageListModelFactory.create(
                MembersInjectors.noOp(),
                libraryProvider,
                gsonProvider,
                applicationProvider));
    // The module adapts the cached MessageListModel provider into the MessageContract Model, and
    // DoubleCheck keeps the first result.
    this.contractModelProvider =
        DoubleCheck.provider(MessageListViewModule.provideModel(builder.module, messageListModelProvider));
    // Derived from the module only, with no app-component input.
    this.contractViewProvider = DoubleCheck.provider(MessageListModelModule.provideView(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Order follows the factory's create parameters; applicationProvider is the same instance
    // given to the model factory.
    this.messageListPresenterProvider =
        DoubleCheck.provider(
            MessagePresenterFactory.create(
                MembersInjectors.noOp(),
                contractModelProvider,
                contractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Keeps the provider only; no presenter exists until injectMembers asks for one.
    this.activityInjector =
        MessageListActivityMembersInjector.create(messageListPresenterProvider);
  }

  @Override
  public void inject(MessageListActivity activity) {
    // The first call builds presenter, contract Model and MessageListModel along the chain; later
    // calls return the cached ones.
    activityInjector.injectMembers(activity);
  }

  /**
   * Accumulates the module and app component in any order; build() succeeds only once both are
   * non-null.
   */
  public static final class Builder {
    private MessageListModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    public MessageListSubcomponent build() {
      // Module is checked before the app component, so with both absent this message is the one
      // thrown.
      if (module == null) {
        throw new IllegalStateException(MessageListModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      return new MessageListComponentImpl(this);
    }

    public Builder setModule(MessageListModule module) {
      // Null is rejected here with a NullPointerException rather than being deferred to build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes one app-component method as a Provider; the adapters that follow differ only in method
   * and type.
   */
  private static class LibraryProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    LibraryProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.b.f getLibrary() {
      // Prevents a null component result from reaching a factory by throwing NullPointerException
      // with this message.
      return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      // Returns Object because Provider is implemented raw; initialize assigns it to a typed field
      // under unchecked suppression.
      return getLibrary();
    }
  }

  private static class GsonProvider implements Provider {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    public Gson getGson() {
      return Preconditions.checkNotNull(appComponent.f(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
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
      // Fetched anew on each get() and consumed only by the presenter factory.
      return Preconditions.checkNotNull(appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return getAppManager();
    }
  }
}
