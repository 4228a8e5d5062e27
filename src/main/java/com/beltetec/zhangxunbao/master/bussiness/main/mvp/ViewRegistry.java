/*
 * Contract for registering a listener; the nested ViewListener interface declares no methods.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.mvp;

public interface ViewRegistry {

    void register(ViewListener listener);

    interface ViewListener {

    }

}
