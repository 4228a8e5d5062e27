/*
 * Entry point the picker screen calls once to start loading categories.
 */
package com.beltetec.zhangxunbao.company.bussiness.serverItem;

public interface ServerItemPresenter {

    void load();

}
