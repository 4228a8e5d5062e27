package com.beltetec.zhangxunbao.master.ui;

/**
 * The pay-password input of the main screen. Its listener receives the entered password.
 */
public class PayPwdView {

    public interface PayPwdListener {
        void showOrderStatusCount(String password);
    }
}
