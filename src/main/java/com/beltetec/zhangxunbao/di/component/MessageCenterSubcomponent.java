/*
 * Declares one inject method that takes a MessageCenterActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MessageCenterActivity;

public interface MessageCenterSubcomponent {
    void inject(MessageCenterActivity activity);
}
