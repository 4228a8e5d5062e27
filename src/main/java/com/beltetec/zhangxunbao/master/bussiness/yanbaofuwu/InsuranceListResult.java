package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Same shape as PayResponse: an integer code and a data object with one string value.
 */
public class InsuranceListResult {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
