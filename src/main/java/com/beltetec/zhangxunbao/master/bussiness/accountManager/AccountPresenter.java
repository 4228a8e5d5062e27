package com.beltetec.zhangxunbao.master.bussiness.accountManager;

/**
 * Entry points the view calls to request one page of each list, given the current offset and page
 * size.
 */
public interface AccountPresenter {

    void loadAccountList(int offset, int pageSize);
    void loadWorkPay (int offset, int pageSize);
    void withdraw (int offset, int pageSize);

}
