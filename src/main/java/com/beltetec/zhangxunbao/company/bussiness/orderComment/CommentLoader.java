/*
 * Declares the single entry point for requesting an order comment by id.
 */
package com.beltetec.zhangxunbao.company.bussiness.orderComment;

public interface CommentLoader {
    void loadComment(String id);
}
