package com.beltetec.zhangxunbao.mvp.ui.widget.city;

/**
 * The top line of the city picker's header.
 */
public class MeituanTopHeaderBean {
    private String txt;

    public String getTxt() {
        return txt;
    }
}
