/*
 * Screen operations that HomePresenter calls around loading, showing works and reporting errors.
 */
package com.beltetec.zhangxunbao.company.bussiness.main;

public interface HomeView {
    void showLoading2();
    void hideLoading2();
    void showWork(String workJson);
    void showError(String message);
}
