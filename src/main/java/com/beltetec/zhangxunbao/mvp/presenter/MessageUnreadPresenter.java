/*
 * Decides whether a user is logged in by checking whether UserManager holds a user, and stores the
 * dependencies the presenter receives at construction. The model and view go to the superclass
 * constructor. When b() runs, it calls the superclass b() first and then drops the error handler
 * and the unread count.
 */
package com.beltetec.zhangxunbao.mvp.presenter;

import android.app.Application;

import com.beltetec.zhangxunbao.mvp.contract.BlankContract;
import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.beltetec.zhangxunbao.utils.UserManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MessageUnreadPresenter extends com.jess.arms.c.b<BlankContract.Model, BlankContract.View2> {

    private RxErrorHandler errorHandler;
    private com.jess.arms.b.c appManager;
    private Application application;
    private com.jess.arms.b.c cachedAppManager;

    private MessageUnreadCount unreadCount;

    public MessageUnreadPresenter(BlankContract.Model model, BlankContract.View2 view, RxErrorHandler errorHandler, com.jess.arms.b.c appManager, Application application) {
        super(model, view);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
        this.cachedAppManager = appManager;
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.unreadCount = null;
    }

    /**
     * 是否未登录
     */
    public boolean isNotLoggedIn() {
        // A null user from UserManager means not logged in. The Application given at construction
        // is what reaches the UserManager instance.
        return UserManager.getInstance(this.application).getUser() == null;
    }
}
