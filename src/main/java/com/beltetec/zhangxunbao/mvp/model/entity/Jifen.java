/*
 * Holds one record as eight public String fields, with no accessors.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class Jifen {

    public String score_id;
    public String user_id;
    public String order_id;
    public String order_sn;
    public String add_time;
    public String sy_score;
    public String score;
    public String remark;
}
