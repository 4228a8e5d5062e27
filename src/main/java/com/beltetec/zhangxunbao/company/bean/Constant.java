/*
 * Gathers shared string and int constants: three base hosts, key strings, two broadcast action
 * names, a refresh code, and a title and description pair for each order status 0 through 6. All
 * of them are static final and set from literals, so the compiler copies their values into every
 * class that uses them. After a change here, those classes keep the old value until they are
 * recompiled.
 */
package com.beltetec.zhangxunbao.company.bean;

public class Constant {
    /**
     * TESTHOST uses https, while HOST and BACKSTAGELOCALHOST use http and hold the same value.
     * Nothing here picks one, so switching hosts means changing which constant callers read.
     */
    public final static String TESTHOST = "https://apppro.vendor.example";
    public final static String BACKSTAGELOCALHOST = "http://app.vendor.example";
    public final static String HOST = "http://app.vendor.example";
    public final static String MESSAGE_LINK = "MESSAGE_LINK";
    public final static String MSG_CONTENT = "MSG_CONTENT";
    public final static String LOGTAG = "TESTLOG";
    /**
     * REFRESH is a compile-time int constant. A class that uses it keeps the inlined value until
     * that class is recompiled.
     */
    public final static int REFRESH = 1212;
    public final static String EXTRA_ORDER_ID = "ORDER ID";
    public final static String EXTRA_DISPATCH = "ORDER DISPATCH";
    public final static String EXTRA_MASTER = "MASTER ID";
    public final static String EXTRA_REPLY_NAME = "REPLY NAME";
    public final static String EXTRA_REPLY_ID = "REPLY ID";
    public final static String NEED_REFRESH = "need refresh";
    /**
     * These action strings must match exactly on the sending and receiving sides. Changing one
     * here reaches both sides only if both read this constant and are rebuilt.
     */
    public final static String BROADCAST_RECEIVER_ACTIVITY_FINISH = "com.beltetec.zhangxunbao.company.ACTIVITY.FINISH";
    public final static String BROADCAST_RECEIVER_ACTIVITY_REFRESH = "com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH";
    public final static String ORDER_REGISTER = "ORDER_REGISTER";
    public final static String CASH_REGISTER = "CASH_REGISTER";
    public final static String ORDER_DETIAL = "ORDER_DETIAL";
    public final static String USER = "USER";
    public final static String AD_NAME = "AD_NAME";
    public final static String AD_URL = "AD_URL";

    /**
     * Status n pairs ORDER_STATUS_n_TITLE with ORDER_STATUS_n_DESC, so status 3 uses the two
     * constants named with 3. There is no array or lookup method, so adding a status means adding
     * a new pair and code that names it.
     */
    public final static String ORDER_STATUS_0_TITLE = "派单成功";
    public final static String ORDER_STATUS_0_DESC = "请通知服务工程师按时上门服务";
    public final static String ORDER_STATUS_1_TITLE = "等待派单";
    public final static String ORDER_STATUS_1_DESC = "订单已经接下，请尽快派单";
    public final static String ORDER_STATUS_2_TITLE = "暂停中";
    public final static String ORDER_STATUS_2_DESC = "订单处理暂停中，请与业主联系";
    public final static String ORDER_STATUS_3_TITLE = "待付款";
    public final static String ORDER_STATUS_3_DESC = "订单已处理完成，等待业主完成付款";
    public final static String ORDER_STATUS_4_TITLE = "待评价";
    public final static String ORDER_STATUS_4_DESC = "订单已完成支付，等待业主评分";
    public final static String ORDER_STATUS_5_TITLE = "已完成";
    public final static String ORDER_STATUS_5_DESC = "订单已完成支付，等待业主已完成评分";
    public final static String ORDER_STATUS_6_TITLE = "已取消";
    public final static String ORDER_STATUS_6_DESC = "订单已取消";
}
