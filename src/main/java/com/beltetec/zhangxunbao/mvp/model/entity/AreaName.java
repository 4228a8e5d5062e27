package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * A district of a city (portal/jdcate/city_area_list).
 */
public class AreaName {
    public String region_name;
}
