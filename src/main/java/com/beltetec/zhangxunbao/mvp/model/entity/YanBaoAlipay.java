package com.beltetec.zhangxunbao.mvp.model.entity;

/**
 * The signed Alipay order string of an extended-warranty order.
 */
public class YanBaoAlipay {
    private ArrayBean array;

    public ArrayBean getArray() {
        return array;
    }

    public static class ArrayBean {
        private String zhifuma;

        public String getZhifuma() {
            return zhifuma;
        }
    }
}
