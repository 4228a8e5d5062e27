/*
 * Describes one comment entry through public fields, together with nested types for its
 * rating-item list and photo list. MaintainerDetail holds a list of these, and EnterPriseMessage's
 * comment entries reuse its nested types.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

public class Evaluation {

    public String comment_id;
    public String order_id;
    public String user_id;
    public String user_name;
    public String add_time;
    public String comment_rank;
    public String content;
    public String status;
    public String ip_address;
    public String user_master_id;
    public String hide_username;
    public String avatar;
    public String user_company_id;
    public String score;
    public String qyhf_content;
    public String hf_time;
    public String hf_content;
    /**
     * Typed Object, so its runtime type must be checked before casting. It may be null.
     */
    public Object order_sn;
    public String json_arr;
    /**
     * Nothing keeps this list in step with the json_arr text above. Either one can be null while
     * the other is filled.
     */
    public List<JsonArrayBean> json_array;
    public List<PhotoListBean> photo_list;

    /**
     * Rating item with private fields and accessors. Its two int members default to 0 when unset.
     */
    public static class JsonArrayBean {

        private String pl_name;
        private String pl_zhiduan;
        private int pl_bili;
        private int scoresd;

        public String getPl_name() {
            return pl_name;
        }

        public void setPl_name(String pl_name) {
            this.pl_name = pl_name;
        }

        public String getPl_zhiduan() {
            return pl_zhiduan;
        }

        public void setPl_zhiduan(String pl_zhiduan) {
            this.pl_zhiduan = pl_zhiduan;
        }

        public int getPl_bili() {
            return pl_bili;
        }

        public void setPl_bili(int pl_bili) {
            this.pl_bili = pl_bili;
        }

        public int getScoresd() {
            return scoresd;
        }

        public void setScoresd(int scoresd) {
            this.scoresd = scoresd;
        }
    }

    /**
     * Photo record with public fields. Its img_desc is an Object, not a String.
     */
    public static class PhotoListBean {

        public String img_id;
        public String comment_id;
        public String img_url;
        public Object img_desc;
        public String thumb_url;
        public String img_original;
    }
}
