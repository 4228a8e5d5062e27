/*
 * Holds one HostCallback, and each setCallback call replaces the previous one.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.stub;

public class CallbackHostImpl implements CallbackHost {
    private HostCallback callback;

    @Override
    public void setCallback(HostCallback callback) {
        this.callback = callback;
    }
}
