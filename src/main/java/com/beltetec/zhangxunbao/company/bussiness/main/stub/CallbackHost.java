package com.beltetec.zhangxunbao.company.bussiness.main.stub;

/**
 * 回调承载接口 CallbackHost
 * 功能：设置 Presenter 的回调（HostCallback）
 */
public interface CallbackHost {
    /**
     * Declares no methods, so a host can store this callback but cannot call anything on it.
     */
    interface HostCallback { }
    void setCallback(HostCallback callback);
}
