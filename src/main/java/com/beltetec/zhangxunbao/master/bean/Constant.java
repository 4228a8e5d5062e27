/*
 * Gathers shared string keys and display texts: broadcast action names, key strings, and a title
 * and description for each order status numbered 0 to 6. The values are compile-time constants, so
 * other classes get them inlined and only see a change after they are recompiled.
 */
package com.beltetec.zhangxunbao.master.bean;

public class Constant {

    //broadcast receivers

    public static final String BROADCAST_RECEIVER_ACTIVITY_REFRESH = "com.beltetec.zhangxunbao.company.ACTIVITY.REFRESH";
    /**
     * A broadcast only reaches a receiver registered for the identical action string, so change
     * sender and receiver together.
     */
    public static final String BROADCAST_RECEIVER_ACTIVITY_FINISH = "com.beltetec.zhangxunbao.company.ACTIVITY.FINISH";

    public static final String TITLE = "TITLE";

    public static final String RC_CODE_URL = "RC_CODE_URL";

    public static final String AD_URL = "AD_URL";
    public static final String AD_TITLE = "AD_TITLE";

    public static final String USER = "USER";
    public static final String CASH_REGISTER = "CASH_REGISTER";

    /**
     * These EXTRA_ keys contain spaces, unlike ORDER_ID and ORDER_SN below; a value put under
     * EXTRA_ORDER_ID cannot be read back with ORDER_ID.
     */
    public static final String EXTRA_ORDER_ID = "ORDER ID";
    public static final String EXTRA_REPLY_NAME = "REPLY NAME";
    public static final String EXTRA_REPLY_ID = "REPLY ID";
    public static final String EXTRA_MASTER = "MASTER ID";

    public static final String ORDER_DETIAL = "ORDER_DETIAL";

    public static final String ORDER_REGISTER = "ORDER_REGISTER";

    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_SN = "ORDER_SN";

    public static final String MESSAGE_LINK = "MESSAGE_LINK";
    public static final String NEED_REFRESH = "need refresh";
    public static final String MSG_CONTENT = "MSG_CONTENT";
    public static final String EXTRA_DISPATCH = "ORDER DISPATCH";


    //order status

    public static final String ORDER_STATUS_0_TITLE = "派单成功";
    /**
     * Each status number has a TITLE and a DESC pair; add or change them together so the two texts
     * stay matched.
     */
    public static final String ORDER_STATUS_0_DESC = "请通知服务工程师按时上门服务";

    public static final String ORDER_STATUS_1_TITLE = "受理中";
    public static final String ORDER_STATUS_1_DESC = "订单已经接下，请尽快处理";

    public static final String ORDER_STATUS_2_TITLE = "暂停中";
    public static final String ORDER_STATUS_2_DESC = "订单处理暂停中，请与业主联系";

    public static final String ORDER_STATUS_3_TITLE = "待付款";
    public static final String ORDER_STATUS_3_DESC = "订单已处理完成，等待业主完成付款";

    public static final String ORDER_STATUS_4_TITLE = "待评价";
    public static final String ORDER_STATUS_4_DESC = "订单已完成支付，等待业主评分";

    public static final String ORDER_STATUS_5_TITLE = "已完成";
    public static final String ORDER_STATUS_5_DESC = "您的订单已完成";

    public static final String ORDER_STATUS_6_TITLE = "已取消";
    public static final String ORDER_STATUS_6_DESC = "订单已取消";

    public static final int REFRESH = 1212;

    public static final String TAG_SELECTIED = "TAG_SELECTIED";

    public static final String QUERY_PAYMENT_URL = "QUERY_PAYMENT_URL";

    public static final String ORDER_ADDRESS = "ORDER_ADDRESS";
}
