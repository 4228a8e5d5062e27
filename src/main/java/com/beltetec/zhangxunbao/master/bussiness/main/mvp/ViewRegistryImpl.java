/*
 * Holds a single listener; each register call replaces the one stored before.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.mvp;

public class ViewRegistryImpl implements ViewRegistry {

    private ViewRegistry.ViewListener listener;

    @Override
    public void register(ViewListener listener) {
        this.listener = listener;
    }

}
