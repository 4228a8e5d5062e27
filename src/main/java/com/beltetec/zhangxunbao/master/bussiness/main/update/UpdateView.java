package com.beltetec.zhangxunbao.master.bussiness.main.update;

public interface UpdateView {
    void showUpdateMessage(String data);

    void showUpdateError(String data);
}
