package com.beltetec.zhangxunbao.company.bean;

/** The withdrawal explanation text (portal/jdcate/tixian). */
public class Explain {
    private String explain;

    public String getExplain() {
        return explain;
    }
}
