package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Gson target holding an integer code plus a data object with one string value.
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
        private String value;

        public String getValue() {
            return value;
        }
    }
}
