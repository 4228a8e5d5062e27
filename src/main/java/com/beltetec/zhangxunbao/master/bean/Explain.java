package com.beltetec.zhangxunbao.master.bean;

/** The master side's name for company.bean.Explain. */
public class Explain extends com.beltetec.zhangxunbao.company.bean.Explain {
}
