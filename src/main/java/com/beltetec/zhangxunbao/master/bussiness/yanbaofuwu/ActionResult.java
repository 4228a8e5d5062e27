package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Reply of a photo upload: the finished-order upload answers with a flag, the warranty order
 * upload with a status.
 */
public class ActionResult extends StatusResponse {
    private int flag;

    public int getFlag() {
        return flag;
    }
}
