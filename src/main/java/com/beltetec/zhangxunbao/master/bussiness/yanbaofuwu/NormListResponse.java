package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import java.util.List;

/**
 * Reply of insurance_norm_list: the warranty plans that fit the device, each a price for a
 * number of years.
 */
public class NormListResponse {
    private int status;
    private List<Norm> data;

    public int getStatus() {
        return status;
    }

    public List<Norm> getData() {
        return data;
    }

    public static class Norm {
        private String price;
        private int year;
        private int normId;

        public String getPrice() {
            return price;
        }

        public int getYear() {
            return year;
        }

        public int getNormId() {
            return normId;
        }
    }
}
