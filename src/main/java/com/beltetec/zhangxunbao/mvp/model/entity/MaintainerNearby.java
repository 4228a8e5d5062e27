/*
 * Extends Maintainer with three more String fields: distance, ipcode_w and ipcode_j.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class MaintainerNearby extends Maintainer {

    public String distance;
    public String ipcode_w;
    public String ipcode_j;
}
