/*
 * Extends Order with a list of Weixiu maintenance records; every other property and accessor is
 * inherited from Order unchanged.
 */
package com.beltetec.zhangxunbao.master.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail extends  Order implements Serializable{
    //维修记录列表
    private List<Weixiu> maintenance_list;

    public List<Weixiu> getMaintenance_list() {
        return maintenance_list;
    }

    public void setMaintenance_list(List<Weixiu> maintenance_list) {
        this.maintenance_list = maintenance_list;
    }

}
