/*
 * Holds one notice record as public String fields, plus a nested TypeInfoBean. That nested object
 * carries a flat set of fields that also appear in Order and Evaluation, such as order_sn,
 * comment_id and score. There are no accessors or logic, so every field is read and written
 * directly, and any reference can be null.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class Message {

    public String id;
    public String msg_id;
    public String type_value;
    public String type_name;
    public String createymd;
    public String createtime;
    public String create_date;
    public String content;
    public String title;
    public String subtitle;
    /**
     * Kept as a String, not a boolean. Callers must compare the text themselves, and null is
     * possible.
     */
    public String is_read;
    public String user_type;
    public String user_id;
    public String link;
    /**
     * A single nested object that may be null. Guard for null before reading its fields.
     */
    public TypeInfoBean type_info;
    public String user_push_type;

    /**
     * A flat record that combines order-style fields with comment-style fields. Each one is public
     * and may be null, including for entries where only some of the fields apply.
     */
    public static class TypeInfoBean {

        public String order_id;
        public String order_sn;
        public String order_type;
        public String order_status;
        public String consignee;
        public String country;
        public String province;
        public String city;
        public String district;
        public String address;
        public String qu_address;
        public String jdcate_id;
        public String cat_name;
        public String discount;
        public String names;
        public String best_time;
        public String brand_id;
        public String user_name;
        /**
         * Typed Object, so any value can be stored here. Check the runtime type before casting.
         */
        public Object maintenance_list;
        public String how_oos;
        public String mobile;
        public String tel;
        public String pay_id;
        public String pay_name;
        public String add_time;
        public String pay_time;
        public String ipcode_w;
        public String ipcode_j;
        public String confirm_time;
        public String order_amount;
        public String user_id;
        public String user_company_id;
        public String user_master_id;
        public String pay_status;
        public String integral;
        public String from_ad;
        public String guarantee_type;
        public String avatar;
        public String status;
        public String comment_rank;
        public String content;
        public String amount;
        public String qyhf_content;
        public String comment_id;
        public String hf_content;
        public String hf_time;
        public String ip_address;
        public String user_company_name;
        public String user_master_name;
        public String hide_username;
        /**
         * Kept only as text here, with no typed list next to it as there is in Evaluation.
         */
        public String json_arr;
        public String user_company_avatar;
        public String user_master_avatar;
        public String score;
    }
}
