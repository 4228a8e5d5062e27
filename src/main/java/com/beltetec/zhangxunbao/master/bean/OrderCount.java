package com.beltetec.zhangxunbao.master.bean;

/** The master side's name for company.bean.OrderCount. */
public class OrderCount extends com.beltetec.zhangxunbao.company.bean.OrderCount {
}
