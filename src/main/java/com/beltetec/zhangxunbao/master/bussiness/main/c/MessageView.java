/*
 * Display targets that the message presenter passes raw response strings to.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.c;

public interface MessageView {

  void showMessageCount(String response);

  void showError5(String response);
}
