/*
 * Loads one maintainer's detail and evaluation pages for a detail view, and turns a contact
 * request into an event. getEvaluationAdapter must run before either request, because both
 * response handlers use evaluationAdapter, and requestMaintainerDetail also uses evaluationHeader,
 * which only that method creates. The evaluations list is shared state: the adapter displays it,
 * both requests append to it, and loadMoreEvaluations passes its current size to the model.
 * contactMaintainer reads the detail stored by a successful detail request. The static helpers are
 * invoked by the small Action and Consumer classes attached to these streams.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.event.MaintainerEvent;
import com.beltetec.zhangxunbao.mvp.contract.MaintainerDetailContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Evaluation;
import com.beltetec.zhangxunbao.mvp.model.entity.MaintainerDetail;
import com.beltetec.zhangxunbao.mvp.ui.adapter.EvaluationAdapter;
import com.beltetec.zhangxunbao.mvp.ui.pager.MaintainerDetailHeadPager;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class MaintainerDetailPresenter extends com.jess.arms.c.b<MaintainerDetailContract.Model, MaintainerDetailContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;

    private EvaluationAdapter evaluationAdapter;
    /**
     * Handed to the adapter when it is built. Nothing in this class removes entries, so each
     * successful detail or page response adds to what is already there.
     */
    private List<Evaluation> evaluations = new ArrayList<>();
    /**
     * Set only by a successful detail response; contactMaintainer does nothing while it is still
     * null.
     */
    private MaintainerDetail maintainerDetail;
    private MaintainerDetailHeadPager evaluationHeader;
    /**
     * Passed unchanged to evaluationHeader.bindMaintainer; this class itself never changes it from
     * false.
     */
    public boolean firstPage = false;

    public MaintainerDetailPresenter(MaintainerDetailContract.Model model, MaintainerDetailContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * Reached through ContactMaintainerAction after the evaluation page stream completes or fails.
     */
    static void completeLoadMore(MaintainerDetailPresenter presenter) throws Exception {
        presenter.mRootView.loadMoreComplete();
    }

    /**
     * Reached through ShowLoadingConsumer when the detail stream is subscribed. It calls the
     * view's a(), then hands the Disposable to this presenter's a().
     */
    static void showLoadingAndAddDispose(MaintainerDetailPresenter presenter, Disposable disposable) throws Exception {
        presenter.mRootView.a();
        presenter.a(disposable);
    }

    /**
     * Reached through HideLoadingAction2 after the detail stream completes or fails.
     */
    static void hideLoading(MaintainerDetailPresenter presenter) throws Exception {
        presenter.mRootView.b();
    }

    /**
     * Clears only the four injected references after super.b(); the adapter, header, list and
     * loaded detail are kept.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Builds the adapter once over the shared evaluations list and adds the header pager's root
     * view. Later calls return the same adapter and ignore the context. The header object is kept
     * in a field because requestMaintainerDetail binds each loaded detail to it.
     */
    public EvaluationAdapter getEvaluationAdapter(Context context) {
        if (evaluationAdapter == null) {
            evaluationAdapter = new EvaluationAdapter(R.layout.item_evaluation, evaluations);
            evaluationHeader = new MaintainerDetailHeadPager(context);
            evaluationAdapter.addHeaderView(evaluationHeader.rootView);
            evaluationAdapter.openLoadAnimation(2);
            evaluationAdapter.setHeaderAndEmpty(true);
        }
        return evaluationAdapter;
    }

    /**
     * The order of operators matters. The first subscribeOn runs the network call on the io
     * scheduler. The later subscribeOn(mainThread) decides where subscription happens, and so
     * where the doOnSubscribe consumer runs. Because retryWhen sits above doOnSubscribe, a retry
     * resubscribes only upstream and does not run that consumer again.
     */
    public void requestMaintainerDetail(String work_id) {
        mModel.loadMaintainerDetail(work_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(ShowLoadingConsumer.create(this))//在订阅时执行某个动作
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .doAfterTerminate(HideLoadingAction2.create(this))//在事件终止后执行一个动作
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))//绑定生命周期
                .subscribe(new ErrorHandleSubscriber<BaseJson<MaintainerDetail>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<MaintainerDetail> maintainerDetailBaseJson) {
                        // This is stored only on success, so a failed response keeps the
                        // previous maintainerDetail.
                        if (maintainerDetailBaseJson.isSuccess()) {
                            maintainerDetail = maintainerDetailBaseJson.array;
                            mRootView.showMaintainerDetail(maintainerDetailBaseJson.array);
                            evaluationHeader.bindMaintainer(maintainerDetailBaseJson.array, firstPage);
                            // A null or empty comment_list shows the no-evaluation state and
                            // leaves the list untouched. Otherwise the comments are appended. For
                            // example, 5 comments on an empty list leave its size at 5, which the
                            // next loadMoreEvaluations sends.
                            if (maintainerDetailBaseJson.array.comment_list != null && maintainerDetailBaseJson.array.comment_list.size() > 0) {
                                evaluations.addAll(maintainerDetailBaseJson.array.comment_list);
                                evaluationAdapter.notifyDataSetChanged();
                            } else {
                                mRootView.showNoEvaluation();
                            }
                        } else {
                            // On an unsuccessful response the list and header are left as they
                            // were; only the server message is shown.
                            mRootView.showMessage(maintainerDetailBaseJson.msg);
                        }
                    }
                });
    }

    /**
     * Requests the next page by sending the current list size, for example 12 after a detail that
     * carried 12 comments. There is no doOnSubscribe here, so subscribing makes no view call, and
     * ContactMaintainerAction signals loadMoreComplete when the stream ends.
     */
    public void loadMoreEvaluations(String uid) {
        mModel.loadEvaluations(uid, evaluations.size())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .doAfterTerminate(ContactMaintainerAction.create(this))//在事件终止后执行一个动作
                .compose(LifecycleUtils.bindToLifecycle2(mRootView))//绑定生命周期
                .subscribe(new ErrorHandleSubscriber<BaseJson<ArrayList<Evaluation>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ArrayList<Evaluation>> baseJsonBaseJson) {
                        if (baseJsonBaseJson.isSuccess()) {
                            evaluations.addAll(baseJsonBaseJson.array);
                            evaluationAdapter.notifyDataSetChanged();
                        } else {
                            // Only an exact match of this literal also calls
                            // showFollowState(false) before the message is shown; any other
                            // message is only shown.
                            if (baseJsonBaseJson.msg.equals("无数据")) {
                                mRootView.showFollowState(false);
                                mRootView.showMessage(baseJsonBaseJson.msg);
                            } else {
                                mRootView.showMessage(baseJsonBaseJson.msg);
                            }
                        }
                    }
                });
    }

    public void contactMaintainer() {
        if (maintainerDetail == null) {
            return;
        }
        // A user_type of exactly "3" puts user_name in the event with uid as the second argument.
        // Any other value puts company_name with uid as the third argument. Both are posted under
        // the service_maintainer tag before finishPage closes the view.
        if (maintainerDetail.user_type.equals("3")) {
            EventBus.getDefault().post(new MaintainerEvent(maintainerDetail.user_name, maintainerDetail.uid, ""), "service_maintainer");
        } else {
            EventBus.getDefault().post(new MaintainerEvent(maintainerDetail.company_name, "", maintainerDetail.uid), "service_maintainer");
        }
        mRootView.finishPage();
    }
}
