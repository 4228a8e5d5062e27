package com.beltetec.zhangxunbao.company.bussiness.main.message;

public interface MessageView {
    /**
     * Gets a failure message; the unparsed count response goes to showMessageError.
     */
    void showMessageCount(String json);
    void showMessageError(String message);
}
