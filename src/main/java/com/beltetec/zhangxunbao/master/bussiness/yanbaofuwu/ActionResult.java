package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Reply of a photo upload ({flag, msg}): the finished-order upload reads it as a flag, the warranty
 * order upload as a status; both are the server's flag, 1 on success.
 */
public class ActionResult {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public int getStatus() {
        return flag;
    }
}
