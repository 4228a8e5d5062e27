/*
 * Holds one response made of an int flag, a message string and a single ArrayBean record.
 * ArrayBean carries one profile's text fields plus a list of CommentListBean entries, and each
 * entry may hold lists of rating items and photos. Every member is a plain field, reached through
 * a getter and setter pair or directly as a public field, so nothing is validated, converted or
 * defaulted beyond Java's own defaults: null for references and 0 for ints. Values go in through
 * setters or field writes and come back out unchanged, with no call order required.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * Top-level wrapper. Unlike MarketingBean, whose array field is a List, this one holds exactly one
 * ArrayBean, or null if none was set.
 */
public class EnterPriseMessage {

    private ArrayBean array;
    /**
     * An int, so a response that never set it reads as 0. There is no isSuccess helper like
     * GetToken's, so callers compare the value themselves.
     */
    private int flag;
    private String msg;

    /**
     * Returns the stored reference itself rather than a copy, so edits made through the result
     * show up in this object. It is null until setArray is called.
     */
    public ArrayBean getArray() {
        return array;
    }

    /**
     * Stores the given reference as is, and null is accepted. A later change to the passed object
     * is visible through getArray.
     */
    public void setArray(ArrayBean array) {
        this.array = array;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every scalar here is a String, even where the name reads like a count, score or time. Any
     * numeric or date use needs parsing by the caller, and parsing a null or empty value, for
     * example with Integer.parseInt, throws.
     */
    public static class ArrayBean {

        private String uid;
        private String type;
        private String admin;
        private String company_name;
        private String user_name;
        private String user_type;
        private String address;
        private String qu_address;
        private String star;
        private String mobile;
        private String state;
        private String work_id;
        private String tel;
        private String is_taking;
        private String img_url;
        private String brand_cate;
        /**
         * Typed Object, so any value can be stored here. A reader must check the runtime type with
         * instanceof before casting, and must allow for null.
         */
        private Object brand;
        /**
         * Also typed Object, with the same rule as brand: check the type before casting, and
         * expect null.
         */
        private Object id_umber;
        private String f_id;
        private String check_time;
        /**
         * Kept as text. A caller that needs it as a number must parse it and handle null or
         * non-digit input.
         */
        private String order_count;
        private String description;
        private String jdcate;
        private String introduction;
        private String vip;
        private String valid;
        private String job_number;
        private String leave_office_time;
        private String is_leave_office;
        private String avatar;
        private String tijiaotime;
        private String grade_integral;
        private String score;
        private String jdcate_ids;
        /**
         * May be null as well as empty, so loops over it need a null check first.
         */
        private List<CommentListBean> comment_list;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getQu_address() {
            return qu_address;
        }

        public void setQu_address(String qu_address) {
            this.qu_address = qu_address;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWork_id() {
            return work_id;
        }

        public void setWork_id(String work_id) {
            this.work_id = work_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIs_taking() {
            return is_taking;
        }

        public void setIs_taking(String is_taking) {
            this.is_taking = is_taking;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBrand_cate() {
            return brand_cate;
        }

        public void setBrand_cate(String brand_cate) {
            this.brand_cate = brand_cate;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getId_umber() {
            return id_umber;
        }

        public void setId_umber(Object id_umber) {
            this.id_umber = id_umber;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getJdcate() {
            return jdcate;
        }

        public void setJdcate(String jdcate) {
            this.jdcate = jdcate;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public String getJob_number() {
            return job_number;
        }

        public void setJob_number(String job_number) {
            this.job_number = job_number;
        }

        public String getLeave_office_time() {
            return leave_office_time;
        }

        public void setLeave_office_time(String leave_office_time) {
            this.leave_office_time = leave_office_time;
        }

        public String getIs_leave_office() {
            return is_leave_office;
        }

        public void setIs_leave_office(String is_leave_office) {
            this.is_leave_office = is_leave_office;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTijiaotime() {
            return tijiaotime;
        }

        public void setTijiaotime(String tijiaotime) {
            this.tijiaotime = tijiaotime;
        }

        public String getGrade_integral() {
            return grade_integral;
        }

        public void setGrade_integral(String grade_integral) {
            this.grade_integral = grade_integral;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getJdcate_ids() {
            return jdcate_ids;
        }

        public void setJdcate_ids(String jdcate_ids) {
            this.jdcate_ids = jdcate_ids;
        }

        /**
         * Hands back the live list, so adding or removing entries through it changes this record.
         */
        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        /**
         * Keeps the caller's list rather than copying it. A later change to that list is seen
         * here.
         */
        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * One comment entry with public fields and no accessors. It has the same field names and
         * types as Evaluation, so the same reading code works on both shapes, field for field.
         */
        public static class CommentListBean {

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
             * Typed Object, unlike the String order_sn in Order and Jifen. Check the runtime type
             * before use.
             */
            public Object order_sn;
            /**
             * json_arr is plain text, while json_array below is a typed list. Nothing in this
             * class keeps the two consistent with each other.
             */
            public String json_arr;
            /**
             * The element type is Evaluation.JsonArrayBean, not the JsonArrayBean nested below.
             * The two are distinct classes, so a list of one cannot be assigned to a field typed
             * with the other.
             */
            public List<Evaluation.JsonArrayBean> json_array;
            /**
             * Elements are Evaluation.PhotoListBean, which is likewise a different class from the
             * PhotoListBean nested below, even though the fields match.
             */
            public List<Evaluation.PhotoListBean> photo_list;

            /**
             * Same four members as Evaluation.JsonArrayBean. pl_name, pl_zhiduan and pl_bili also
             * appear as public fields in EvaluationStar.
             */
            public static class JsonArrayBean {

                private String pl_name;
                private String pl_zhiduan;
                /**
                 * Both int fields read as 0 when never set, so a stored 0 cannot be told apart
                 * from an unset value.
                 */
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
             * Photo record with public fields. img_desc is typed Object, while the others are
             * Strings.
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
    }
}
