/*
 * Holds one province-level entry with a name and a list of CityBean entries. Each CityBean has a
 * name and a list of area strings, which gives a three-level name tree. The class implements
 * IPickerViewData so that a picker can show it through getPickerViewText.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区城市管理
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Backed by the field named city, even though the accessor is named getCityList. It returns
     * that list itself, which may be null.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * Stores the reference into the field city without copying it.
     */
    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    // 选择器显示的文本
    @Override
    public String getPickerViewText() {
        // Returns the same value as getName, so a null name gives null as the picker text.
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
