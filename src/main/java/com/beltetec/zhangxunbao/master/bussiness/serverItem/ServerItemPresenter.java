/*
 * Contract ServerItemActivity uses to start loading the category tree.
 */
package com.beltetec.zhangxunbao.master.bussiness.serverItem;

public interface ServerItemPresenter {
    void loadServerTypes();
}
