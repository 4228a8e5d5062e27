/*
 * Holds a name, a text value and an int pl_bili that is 0 unless set.
 */
package com.beltetec.zhangxunbao.mvp.model.entity;

public class EvaluationStar {
    public String pl_name;
    public String pl_zhiduan;
    public int pl_bili;
}
