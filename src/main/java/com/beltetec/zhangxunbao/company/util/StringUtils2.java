package com.beltetec.zhangxunbao.company.util;

/** The company side's name for utils.StringUtils2. */
public class StringUtils2 extends com.beltetec.zhangxunbao.utils.StringUtils2 {
}
