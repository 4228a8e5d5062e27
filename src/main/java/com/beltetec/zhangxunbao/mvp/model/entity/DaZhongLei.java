/*
 * Two-level Gson model of a company's categories: each parent has an id and name plus a list of
 * child categories with id, name and image. The int flag reports the outcome. Getters return the
 * parsed values as they are.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * A company's service categories (portal/jdcate/company_cate_list): parent categories, each with
 * its child categories.
 */
public class DaZhongLei {
    private int flag;
    private List<ArrayBean> array;

    public int getFlag() {
        return flag;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    /**
     * One parent category; its child list is null if the JSON has no child key.
     */
    public static class ArrayBean {
        private String cat_pid;
        private String cat_pname;
        private List<ChildBean> child;

        public String getCat_pid() {
            return cat_pid;
        }

        public String getCat_pname() {
            return cat_pname;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * A child category, the level carrying the image.
         */
        public static class ChildBean {
            private String cat_id;
            private String cat_name;
            private String cat_img;

            public String getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getCat_img() {
                return cat_img;
            }
        }
    }
}
