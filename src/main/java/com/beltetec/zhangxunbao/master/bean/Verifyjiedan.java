package com.beltetec.zhangxunbao.master.bean;

/** app_order_yes_no: {flag, msg}, flag 1 when the technician may take orders. */
public class Verifyjiedan extends ResponseObject<Object> {
}
