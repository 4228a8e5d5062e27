package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of insurance_cate_list ({flag, msg, array}): the product list reads the flag as a code and
 * the sub-categories of the first category, the order form reads it as a status and the first
 * category's pages and title.
 */
public class CategoryResponse {
    private int flag;
    @SerializedName("array")
    private List<Category> data;

    public int getCode() {
        return flag;
    }

    public int getStatus() {
        return flag;
    }

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        @SerializedName("title")
        private String title;
        @SerializedName("service_detail_url")
        private String serviceUrl;
        @SerializedName("material_desc_url")
        private String uploadPicUrl;
        @SerializedName("child")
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
        @SerializedName("cat_id")
        private String id;
        @SerializedName("cat_name")
        private String title;
        @SerializedName("cat_img")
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
