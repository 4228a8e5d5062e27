package com.beltetec.zhangxunbao.mvp.model.entity;

import com.beltetec.zhangxunbao.master.bean.ServiceType;

import java.util.List;

/**
 * A merchant's push tags (user/profile/get_user_umeng_info): audit and VIP state, city,
 * district and the service categories.
 */
public class UmengBean {
    private String isAudit;
    private String isVip;
    private String city_name;
    private String district_name;
    private List<ServiceType> serviceType;

    public String getIsAudit() {
        return isAudit;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public List<ServiceType> getServiceType() {
        return serviceType;
    }
}
