/*
 * Extends Order with the extra parts of the detail reply: the assigned worker, the company's
 * phone, the order photos and the repair items. Gson fills the public fields by their JSON names,
 * and the getters return them unchanged. Any part missing from the reply stays null, so callers
 * check before use.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An order as user/bespeak/app_order_detail returns it: the order fields plus the assigned
 * maintainer, the company, the order's photos and the repair items.
 */
public class OrderDetail extends Order {

    public Work work;
    public Work_company work_company;
    public List<Photo_list> photo_list;
    /**
     * Read from the JSON key maintenance_list, since the field name matches it; each Weixiu pairs
     * a weixiu string with a pirec string.
     */
    public List<Weixiu> maintenance_list;

    public Work getWork() {
        return work;
    }

    public Work_company getWork_company() {
        return work_company;
    }

    public List<Photo_list> getPhoto_list() {
        return photo_list;
    }

    public List<Weixiu> getMaintenance_list() {
        return maintenance_list;
    }

    /**
     * The worker as returned, every value a string, the star rating included.
     */
    public static class Work {
        private String work_id;
        private String uid;
        private String f_id;
        private String user_name;
        private String company_name;
        private String qu_address;
        private String star;
        private String avatar;
        private String mobile;

        public String getWork_id() {
            return work_id;
        }

        public String getUid() {
            return uid;
        }

        public String getF_id() {
            return f_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getQu_address() {
            return qu_address;
        }

        public String getStar() {
            return star;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class Work_company {
        /**
         * Gson reads the JSON key mobile into mobileX, so renaming the field leaves parsing
         * unchanged; only the SerializedName value decides the key.
         */
        @SerializedName("mobile")
        private String mobileX;

        public String getMobileX() {
            return mobileX;
        }
    }

    public static class Photo_list {
        private String img_original;

        public String getImg_original() {
            return img_original;
        }
    }

    public static class Weixiu {
        private String weixiu;
        private String pirec;

        public String getWeixiu() {
            return weixiu;
        }

        public String getPirec() {
            return pirec;
        }
    }
}
