/*
 * Holds a response with an int flag, a message and a list of ArrayBean records. Each record
 * describes one entry through private String fields with getters and setters, except strategy_id,
 * which is an Object. Nothing is validated or converted, so dates and times stay as the text they
 * were given. Getters return the stored references, so a list obtained from getArray is the same
 * list this object holds.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

public class MarketingBean {

    /**
     * Reads as 0 when never set. Unlike GetToken, this class has no helper for interpreting it.
     */
    private int flag;
    private String msg;
    /**
     * A list, unlike EnterPriseMessage's single array object. It may be null as well as empty.
     */
    private List<ArrayBean> array;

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
     * Returns the live list rather than a copy, so changes through it alter this object.
     */
    public List<ArrayBean> getArray() {
        return array;
    }

    /**
     * Keeps the given list reference, and null is accepted.
     */
    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    /**
     * One record, all of whose text fields start as null. Callers must check for null before
     * displaying or parsing them.
     */
    public static class ArrayBean {

        private String activity_id;
        private String activity_name;
        private String activity_type;
        private String display;
        private String time;
        private String activity_img;
        private String activity_detimg;
        /**
         * The start and end dates and times are four separate Strings. Any comparison or range
         * check needs the caller to parse them, and nothing here checks that a start comes before
         * its end.
         */
        private String start_date;
        private String end_date;
        private String start_time;
        private String end_time;
        /**
         * Typed Object, unlike strategy_name, so a reader must test the runtime type before
         * casting.
         */
        private Object strategy_id;
        private String strategy_name;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getActivity_detimg() {
            return activity_detimg;
        }

        public void setActivity_detimg(String activity_detimg) {
            this.activity_detimg = activity_detimg;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * Returns whatever object was stored, possibly null, with no conversion.
         */
        public Object getStrategy_id() {
            return strategy_id;
        }

        public void setStrategy_id(Object strategy_id) {
            this.strategy_id = strategy_id;
        }

        public String getStrategy_name() {
            return strategy_name;
        }

        public void setStrategy_name(String strategy_name) {
            this.strategy_name = strategy_name;
        }
    }
}
