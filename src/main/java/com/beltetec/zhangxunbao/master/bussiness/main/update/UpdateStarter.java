/*
 * Single-method contract for beginning an update flow; UpdatePresenter implements it.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

public interface UpdateStarter {
    void start();
}
