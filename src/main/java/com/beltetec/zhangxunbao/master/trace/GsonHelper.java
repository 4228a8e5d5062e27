package com.beltetec.zhangxunbao.master.trace;

import com.beltetec.zhangxunbao.company.util.JsonUtil;

/** The master side's name for the shared JsonUtil. */
public class GsonHelper extends JsonUtil {
}
