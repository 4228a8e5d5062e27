package com.beltetec.zhangxunbao.event;

/**
 * Posted on "service_maintainer" when the user reserves an engineer (masterId set) or a service
 * company (companyId set) for the order being booked.
 */
public class MaintainerEvent {
    public String name;
    public String masterId;
    public String companyId;

    public MaintainerEvent(String name, String masterId, String companyId) {
        this.name = name;
        this.masterId = masterId;
        this.companyId = companyId;
    }
}
