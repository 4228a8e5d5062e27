/*
 * Loads a paged list of Jifen entries from the model into a list that JifenAdapter displays.
 * loadJifen either restarts or continues from the current list size, appends successful pages and
 * hides loading after each request ends. getJifenAdapter must have created the adapter before a
 * successful page arrives.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.beltetec.zhangxunbao.R;
import com.beltetec.zhangxunbao.mvp.contract.PointsContract;
import com.beltetec.zhangxunbao.mvp.model.entity.BaseJson;
import com.beltetec.zhangxunbao.mvp.model.entity.Jifen;
import com.beltetec.zhangxunbao.mvp.ui.adapter.JifenAdapter;
import com.beltetec.zhangxunbao.utils.LifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class JifenPresenter extends
		com.jess.arms.c.b<PointsContract.Model, PointsContract.View2> {
	private JifenAdapter jifenAdapter;
	private List<Jifen> jifenList = new ArrayList<>();
	private RxErrorHandler errorHandler;
	private Application application;
	private ImageLoader imageLoader;
	private com.jess.arms.b.c appManager;

	public JifenPresenter(PointsContract.Model model, PointsContract.View2 rootView, RxErrorHandler errorHandler, Application application, ImageLoader imageLoader, com.jess.arms.b.c appManager) {
		super(model, rootView);
		this.errorHandler = errorHandler;
		this.application = application;
		this.imageLoader = imageLoader;
		this.appManager = appManager;
	}

	/**
	 * Static and package-visible so HideLoadingAction in the same package can reach this
	 * presenter's root view.
	 */
	static void hideLoading(JifenPresenter presenter) throws Exception {
		presenter.mRootView.hideLoading();
	}

	/**
	 * The offset sent is the number of entries held: with 20 loaded, loadJifen(false) calls
	 * loadPoints(20), while loadJifen(true) clears first and calls loadPoints(0).
	 */
	public void loadJifen(boolean update) {
		if (update) {
			jifenList.clear();
			mRootView.showEmpty(true);
		}

		// The call runs on io with up to three retries two seconds apart, and results arrive on
		// the main thread; an error left after the retries goes to errorHandler.
		mModel.loadPoints(jifenList.size()).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(HideLoadingAction.create(this)).compose(LifecycleUtils.bindToLifecycle2(mRootView)).subscribe(new ErrorHandleSubscriber<BaseJson<List<Jifen>>>(errorHandler) {
			@Override
			public void onNext(@NonNull BaseJson<List<Jifen>> json) {
				if (json.isSuccess()) {
					jifenList.addAll(json.array);
					jifenAdapter.notifyDataSetChanged();
				} else if (json.msg.equals("无数据")) {
					mRootView.showEmpty(false);
					mRootView.showMessage(json.msg);
					mRootView.setAdapter(jifenAdapter);
				} else {
					mRootView.showMessage(json.msg);
				}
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

	/**
	 * Built once over jifenList itself, so appending to that list and notifying is what makes new
	 * pages appear.
	 */
	public JifenAdapter getJifenAdapter() {
		if (jifenAdapter == null) {
			jifenAdapter = new JifenAdapter(R.layout.item_jifen, jifenList);
			jifenAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		}
		return jifenAdapter;
	}

}
