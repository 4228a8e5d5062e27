package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Reply of insurance_weixin_pay: an integer code and a data object with the pay page url.
 */
public class PayResponse{
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
