package com.beltetec.zhangxunbao.master.bussiness.main.c;

public interface MessageView {

  void showMessageCount(String response);

  void showMessageError(String response);
}
