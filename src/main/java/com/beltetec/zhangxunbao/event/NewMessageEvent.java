/*
 * Data-less event posted by GlobalConfiguration with tag "new_message" on each push notification.
 */
package com.beltetec.zhangxunbao.event;

public class NewMessageEvent {
}
