package com.beltetec.zhangxunbao.company.bussiness.main.stub;

/**
 * StubPresenter 持有的视图接口
 */
public interface StubContract {
    // 空接口：不声明方法
}
