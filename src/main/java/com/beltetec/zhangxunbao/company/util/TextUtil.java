package com.beltetec.zhangxunbao.company.util;

/** Another name for StringUtils2, used by the order detail screen. */
public class TextUtil extends StringUtils2 {
}
