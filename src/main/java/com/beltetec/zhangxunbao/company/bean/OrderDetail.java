/*
 * Extends Order with a list of Weixiu items in maintenance_list, stored and returned by reference;
 * all other fields come from Order.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail extends Order implements Serializable{
    private List<Weixiu> maintenance_list;

    public List<Weixiu> getMaintenance_list() {
        return maintenance_list;
    }

    public void setMaintenance_list(List<Weixiu> maintenance_list) {
        this.maintenance_list = maintenance_list;
    }
}
