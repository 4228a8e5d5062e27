/*
 * Declares one inject method that takes a MessageListActivity for member injection.
 */
package com.beltetec.zhangxunbao.di.component;

import com.beltetec.zhangxunbao.mvp.ui.activity.MessageListActivity;

public interface MessageListSubcomponent {
    void inject(MessageListActivity activity);
}
