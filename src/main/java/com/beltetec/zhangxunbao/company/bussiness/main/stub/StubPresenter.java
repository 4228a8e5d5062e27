/*
 * Registers itself as the callback of the given CallbackHost during construction, and keeps that
 * host and the StubContract it receives. It declares no further methods, so once it is built it
 * takes no other part in the code shown here.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.stub;

public class StubPresenter implements CallbackHost.HostCallback, StubMarker {
    private CallbackHost host;
    private StubContract contract;

    public StubPresenter(CallbackHost host, StubContract contract) {
        this.host = host;
        this.contract = contract;
        // 通过 CallbackHost 注入回调
        this.host.setCallback(this);
    }
}
