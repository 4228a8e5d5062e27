package com.beltetec.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * A top-level service category shown on the home grid.
 */
public class ServiceType implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_img;
    public String upload_desc;
}
