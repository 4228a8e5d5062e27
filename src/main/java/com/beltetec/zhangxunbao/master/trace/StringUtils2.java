package com.beltetec.zhangxunbao.master.trace;

/** The master side's name for utils.StringUtils2. */
public class StringUtils2 extends com.beltetec.zhangxunbao.utils.StringUtils2 {
}
