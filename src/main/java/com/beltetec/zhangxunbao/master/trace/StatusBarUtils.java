package com.beltetec.zhangxunbao.master.trace;

/** The master side's name for company.util.StatusBarUtils. */
public class StatusBarUtils extends com.beltetec.zhangxunbao.company.util.StatusBarUtils {
}
