/*
 * Empty marker interface with no methods; ViewPresenter implements it.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.mvp;

public interface Lifecycle {
}
