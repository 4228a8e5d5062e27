package com.beltetec.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * An item of a service category; it travels to the booking screens as the "service_thing" extra.
 */
public class ServiceThing implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_img;
    public String upload_desc;
}
