/*
 * Runs the home work list. refresh shows the loader and asks the model to load, and either outcome
 * hides the loader before showing the works or the error. The constructor casts the model to
 * HomeModel to register itself, so any other HomeContract implementation fails there.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

public class HomePresenter implements
        HomeContract.WorkCallback,
        HomeRefreshable {

    private HomeContract model;
    private HomeView view;

    public HomePresenter(HomeContract model, HomeView view) {
        this.model = model;
        this.view = view;
        // 注入回调
        ((HomeModel) this.model).setWorkCallback(this);
    }

    @Override
    public void refresh() {
        // The loader is shown before the request starts, so the hide in each callback always has a
        // matching show.
        view.showLoading2();
        model.loadWork();
    }

    // --- WorkCallback 方法 ---
    @Override
    public void onWorkSuccess(String json) {
        view.hideLoading2();
        view.showWork(json);
    }

    @Override
    public void onWorkError(String message) {
        view.hideLoading2();
        view.showError(message);
    }

}
