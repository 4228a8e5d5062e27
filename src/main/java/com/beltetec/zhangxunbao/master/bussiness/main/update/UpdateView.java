/*
 * Receives the raw update-check response string, or the error string, from UpdatePresenter.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

public interface UpdateView {
    void onUpdateChecked(String data);

    void onUpdateCheckFailed(String data);
}
