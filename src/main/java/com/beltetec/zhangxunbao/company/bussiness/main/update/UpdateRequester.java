/*
 * Single entry point a screen calls to ask for an update check.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

public interface UpdateRequester {

    void requestUpdate();
}
