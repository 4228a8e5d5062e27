package com.beltetec.zhangxunbao.mvp.ui.widget.city;

/**
 * A city of the city picker (portal/jdcate/app_get_city_list), indexed by the pinyin of its name.
 */
public class MeiTuanBean extends com.mcxtzhang.indexlib.IndexBar.a.b {
    private String city;

    public String getCity() {
        return city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
