package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

/**
 * Reply of insurance_cate_list: the product list reads code and the sub-categories of the first
 * category, the order form reads status and the first category's pages and title.
 */
public class CategoryResponse {
    private int code;
    private int status;
    private List<Category> data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        private String title;
        private String serviceUrl;
        private String uploadPicUrl;
        private List<SubCategory> subCategories;

        public String getTitle() {
            return title;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getUploadPicUrl() {
            return uploadPicUrl;
        }

        public List<SubCategory> getSubCategories() {
            return subCategories;
        }
    }

    public static class SubCategory {
        private String id;
        private String title;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
