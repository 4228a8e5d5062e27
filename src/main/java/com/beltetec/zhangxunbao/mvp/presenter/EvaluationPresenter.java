/*
 * Loads one evaluation by id from the model and hands it to the view. Two static helpers bracket
 * the request with the view's a() and b() calls, reached through EvaluationLoadingConsumer and
 * EvaluationHideLoadingAction. b() clears the injected references after the base teardown.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.mvp.contract.EvaluationDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class EvaluationPresenter extends com.jess.arms.c.b<EvaluationDetailContract.Model, EvaluationDetailContract.View2> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    /**
     * Only stores the injected values; unlike CityPresenter, it acquires no other resources.
     */
    public EvaluationPresenter(EvaluationDetailContract.Model model, EvaluationDetailContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    static void hideLoading(EvaluationPresenter presenter) throws Exception {
        presenter.mRootView.b();
    }

    /**
     * Called by EvaluationLoadingConsumer: it calls the view's a() and then the inherited
     * a(disposable).
     */
    static void showLoadingAndAddDisposable(EvaluationPresenter presenter, Disposable disposable) throws Exception {
        presenter.mRootView.a();
        presenter.a(disposable);
    }

    /**
     * retryWhen sits above doOnSubscribe, so each resubscription repeats only the model call and
     * the loading helper runs once per loadEvaluation. RetryWithDelay(3, 2) allows up to three
     * retries, two seconds apart, before the error reaches errorHandler.
     */
    public void loadEvaluation(String id) {
        mModel.loadEvaluation(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(EvaluationLoadingConsumer.create(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(EvaluationHideLoadingAction.create(this))
                .compose(LifecycleUtils.<BaseJson<Evaluation>>bindToLifecycle2(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Evaluation>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<Evaluation> result) {
                        handleResponse(result);
                    }


                    // A successful result passes result.array to showEvaluation. Any other result
                    // sends only result.msg to the view's a().
                    public void handleResponse(@NonNull BaseJson<Evaluation> result) {
                        if (result.isSuccess()) {
                            mRootView.showEvaluation(result.array);
                        } else mRootView.a(result.msg);
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
