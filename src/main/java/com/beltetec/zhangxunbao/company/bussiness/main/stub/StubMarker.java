package com.beltetec.zhangxunbao.company.bussiness.main.stub;

/**
 * StubMarker 标记接口：StubPresenter 实现该接口，不声明方法
 */
public interface StubMarker { }
