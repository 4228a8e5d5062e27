package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of insurance_norm_list ({flag, msg, array}): the warranty plans that fit the device, each a
 * price for a number of years.
 */
public class NormListResponse {
    @SerializedName("flag")
    private int status;
    @SerializedName("array")
    private List<Norm> data;

    public int getStatus() {
        return status;
    }

    public List<Norm> getData() {
        return data;
    }

    public static class Norm {
        @SerializedName("price")
        private String price;
        @SerializedName("insurance_year")
        private String year;
        @SerializedName("norm_id")
        private int normId;

        public String getPrice() {
            return price;
        }

        public String getYear() {
            return year;
        }

        public int getNormId() {
            return normId;
        }
    }
}
