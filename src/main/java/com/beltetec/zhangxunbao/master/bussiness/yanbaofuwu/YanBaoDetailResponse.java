/*
 * Gson maps the order detail reply into a single Data object. It holds the insured person's
 * contact and address, the device's category, brand and model, and the warranty's plan, price,
 * order number, times and status. Only the array key has a field, so Gson skips the flag and msg
 * keys. A reply without array leaves getData null.
 */
package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the warranty order detail (user/bespeak app_order_detail, {flag, msg, array}): the insured person,
 * the device and the warranty, under the keys of the server's order.
 */
public class YanBaoDetailResponse {
    /**
     * Under this key the reply must be one object, unlike the list replies. A JSON array here
     * makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("array")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("names")
        private String insuredName;
        @SerializedName("mobile")
        private String mobile;
        /**
         * The address arrives under two keys that are kept apart: qu_address is read as the area
         * part and address as the detailed part. Nothing here joins them.
         */
        @SerializedName("qu_address")
        private String areaAddress;
        @SerializedName("address")
        private String detailAddress;
        @SerializedName("referrer")
        private String referrer;
        @SerializedName("cat_name")
        private String serviceName;
        @SerializedName("brand_name")
        private String brand;
        @SerializedName("ts")
        private String model;
        @SerializedName("insurance_year")
        private String warrantyType;
        @SerializedName("amount")
        private String amount;
        @SerializedName("order_sn")
        private String orderNo;
        @SerializedName("add_time")
        private String orderTime;
        /**
         * The warranty's start and end times are stored as the server's text under using_time and
         * using_out_time. No date parsing happens here.
         */
        @SerializedName("using_time")
        private String startTime;
        @SerializedName("using_out_time")
        private String endTime;
        /**
         * The reason key is always read into cancelReason, whatever the order status is.
         */
        @SerializedName("reason")
        private String cancelReason;
        /**
         * order_status is kept as text, the same key that OrderPageResult.Item reads. Callers
         * compare it against status values themselves.
         */
        @SerializedName("order_status")
        private String status;

        public String getInsuredName() {
            return insuredName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getReferrer() {
            return referrer;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getWarrantyType() {
            return warrantyType;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getStatus() {
            return status;
        }
    }
}
