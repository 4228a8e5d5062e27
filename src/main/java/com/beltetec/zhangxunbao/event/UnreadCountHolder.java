/*
 * Wraps a MessageUnreadCount in a public field. The no-argument constructor leaves the field null
 * until it is assigned.
 */
package com.beltetec.zhangxunbao.event;

import com.beltetec.zhangxunbao.mvp.model.entity.MessageUnreadCount;

public class UnreadCountHolder {
    public MessageUnreadCount unreadCount;

    public UnreadCountHolder(){}

    public UnreadCountHolder(MessageUnreadCount unreadCount) {
        this.unreadCount = unreadCount;
    }
}
