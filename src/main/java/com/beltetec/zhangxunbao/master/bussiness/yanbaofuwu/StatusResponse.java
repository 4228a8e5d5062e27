/*
 * Holds a single integer status with its getter.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

public class StatusResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
