/*
 * Assembles the profile fragment's dependencies. A builder collects a ProfileModule and an app
 * component of type com.jess.arms.a.a.a_2, and the constructor runs initialize once to wire a
 * graph of providers. inject then hands a ProfileFragment to a members injector backed by that
 * graph. App-level objects come through small delegating providers that ask the app component on
 * every get(). The model, the two contract bindings and the presenter are wrapped in DoubleCheck,
 * so each is created at most once per component instance.
 */
package com.beltetec.zhangxunbao.di.component;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.di.module.ProfileModule;
import com.beltetec.zhangxunbao.di.module.ProfileModuleModelFactory;
import com.beltetec.zhangxunbao.di.module.ProfileModuleViewFactory;
import com.beltetec.zhangxunbao.mvp.contract.UserCenterContract;
import com.beltetec.zhangxunbao.mvp.model.UserModel;
import com.beltetec.zhangxunbao.mvp.model.UserModelFactory;
import com.beltetec.zhangxunbao.mvp.presenter.RegisterPresenterFactory;
import com.beltetec.zhangxunbao.mvp.presenter.UserInfoPresenter;
import com.beltetec.zhangxunbao.mvp.ui.fragment.ProfileFragment;
import com.beltetec.zhangxunbao.mvp.ui.fragment.ProfileFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerProfileComponent implements ProfileFragmentComponent {
  /**
   * Cached UserModel provider, built from the cache, Gson and application providers; together with
   * the module it feeds the profileView binding.
   */
  private Provider<UserModel> profileModel;

  /**
   * UserCenterContract.Model binding that the module derives from profileModel; because it is
   * cached, the presenter gets the same instance on every build from this component.
   */
  private Provider<UserCenterContract.Model> profileView;

  /**
   * UserCenterContract.View2 binding supplied by the module alone, with no other dependency.
   */
  private Provider<UserCenterContract.View2> profileContract;

  /**
   * This and the other app-level providers are not cached: every get() calls the app component
   * again and turns a null result into a NullPointerException.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<com.jess.arms.b.f> cacheProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<com.jess.arms.b.c> errorListenerProvider;

  /**
   * Cached, so one UserInfoPresenter exists per component instance.
   */
  private Provider<UserInfoPresenter> presenterProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private DaggerProfileComponent(ProfileComponentBuilder builder) {
    // Only build() calls this constructor, and it passes its own builder, so the assert (checked
    // only when assertions are on) holds on that path.
    assert builder != null;
    initialize(builder);
  }

  public static ProfileComponentBuilder builder() {
    return new ProfileComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileComponentBuilder builder) {
    // The three providers the model factory needs are assigned first; reading one of these fields
    // before its assignment would hand the factory null.
    this.cacheProvider = new ProfileCacheProvider(builder.appComponent);
    this.gsonProvider = new ProfileGsonProvider(builder.appComponent);
    this.applicationProvider = new ProfileApplicationProvider(builder.appComponent);
    // DoubleCheck keeps the first UserModel the factory returns; the no-op members injector means
    // no field injection runs on it.
    this.profileModel =
        DoubleCheck.provider(
            UserModelFactory.create(
                MembersInjectors.noOp(), cacheProvider, gsonProvider, applicationProvider));
    this.profileView =
        DoubleCheck.provider(ProfileModuleModelFactory.create(builder.profileModule, profileModel));
    this.profileContract =
        DoubleCheck.provider(ProfileModuleViewFactory.create(builder.profileModule));
    this.rxErrorHandlerProvider = new ProfileRxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ProfileImageLoaderProvider(builder.appComponent);
    this.errorListenerProvider = new ProfileErrorListenerProvider(builder.appComponent);
    // The presenter factory takes both contract bindings and four app-level providers; as with the
    // model, the factory runs only on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            RegisterPresenterFactory.create(
                MembersInjectors.noOp(),
                profileView,
                profileContract,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                errorListenerProvider));
    // Assigned last because it reads presenterProvider, which must already be set.
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ProfileFragment profileFragment){
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  public static final class ProfileComponentBuilder {
    private ProfileModule profileModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private ProfileComponentBuilder() {}

    /**
     * Checks the module first, then the app component. For example,
     * builder().appComponent(c).build() throws IllegalStateException naming ProfileModule. Each
     * successful call makes a new component with its own cached instances.
     */
    public ProfileFragmentComponent build() {
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once; calling again replaces the earlier
     * module.
     */
    public ProfileComponentBuilder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public ProfileComponentBuilder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to appComponent.b() on each get() rather than keeping the result.
   */
  private static class ProfileCacheProvider implements Provider<com.jess.arms.b.f> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileCacheProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.f get() {
      return Preconditions.checkNotNull(
          appComponent.b(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Same delegation, for the Application, through appComponent.a().
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileErrorListenerProvider implements Provider<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileErrorListenerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to appComponent.h(); a null result fails with the message below.
     */
    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.h(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileGsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileGsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to appComponent.f() for the Gson the model factory receives.
     */
    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.f(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileImageLoaderProvider implements Provider<ImageLoader> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to appComponent.e() for the ImageLoader passed to the presenter.
     */
    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ProfileRxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to appComponent.c() for the RxErrorHandler passed to the presenter.
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
