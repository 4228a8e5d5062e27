package com.beltetec.zhangxunbao.mvp.ui.adapter;

import java.util.List;

/**
 * Reply of user/insurance/insurance_cate_list: the extended-warranty product of a category, with
 * its material and service description pages.
 */
public class CateListResult {
    private int flag;
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {
        private String title;
        private String materialDescUrl;
        private String serviceDetailUrl;

        public String getTitle() {
            return title;
        }

        public String getMaterialDescUrl() {
            return materialDescUrl;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }
    }
}
