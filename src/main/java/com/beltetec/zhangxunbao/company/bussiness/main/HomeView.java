package com.beltetec.zhangxunbao.company.bussiness.main;

/**
 * showError receives the unparsed work response as a JSON string, showWork a failure message.
 */
public interface HomeView {
    void showLoading2();
    void hideLoading2();
    void showWork(String workJson);
    void showError(String message);
}
