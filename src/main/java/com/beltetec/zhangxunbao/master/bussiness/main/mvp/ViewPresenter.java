/*
 * Presenter that stores a model and a registry, then registers itself as the registry's view
 * listener while being constructed.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.mvp;

public class ViewPresenter implements ViewRegistry.ViewListener, Lifecycle {

    private Model model;
    private ViewRegistry registry;

    public ViewPresenter(ViewRegistry registry,
                          Model model) {
        this.registry = registry;
        this.model = model;

        this.registry.register(this);
    }

}
