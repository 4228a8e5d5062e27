/*
 * Two-level Gson model read through getters: titled modules, each holding items that have a title
 * and an image URL. Any level missing from the JSON stays null.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * The category browser's data (asset category.json): modules, each with its items.
 */
public class CategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String moduleTitle;
        private List<DataListBean> dataList;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String title;
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public String getImgURL() {
                return imgURL;
            }
        }
    }
}
