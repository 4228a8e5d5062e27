/*
 * Starts a comment load for a filter, offset and page size.
 */
package com.beltetec.zhangxunbao.master.bussiness.comment;

public interface CommentLoader {
    void loadComments(String type, int from, int amount);
}
