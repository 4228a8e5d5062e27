/*
 * Holds one profile as public String fields. toString returns the object as JSON text built with
 * Gson.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

import com.google.gson.Gson;

public class Maintainer {

    public String work_id;
    public String jdcate;
    public String star;
    public String user_type;
    public String brand;
    public String qu_address;
    public String address;
    public String description;
    public String img_url;
    public String mobile;
    public String id_umber;
    public String f_id;
    public String job_number;
    public String uid;
    public String avatar;
    public String order_count;
    public String tijiaotime;
    public String company_name;
    public String tel;
    public String type;
    public String user_name;
    public String state;
    public String introduction;

    @Override
    public String toString() {
        // A new Gson instance on each call turns the public fields into JSON, keyed by the field
        // names. By Gson's default, fields left null are omitted, so renaming a field changes the
        // keys that appear in this output.
        return new Gson().toJson(this);
    }
}
