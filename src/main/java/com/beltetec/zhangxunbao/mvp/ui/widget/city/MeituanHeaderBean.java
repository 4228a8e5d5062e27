package com.beltetec.zhangxunbao.mvp.ui.widget.city;

import java.util.List;

/**
 * A header block of the city picker (the located city): its title bar text, its letter in the
 * index bar and its cities.
 */
public class MeituanHeaderBean extends com.mcxtzhang.indexlib.IndexBar.a.b {
    private final List<String> cityList;
    private final String suspensionTag;

    public MeituanHeaderBean(List<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
