/*
 * Display side of the update check: it shows either the returned description or the error text.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

public interface UpdateView {

    void showUpdateInfo(String description);

    void showUpdateError(String err);
}
