package com.beltetec.zhangxunbao.master.bussiness.yanbaofuwu;

/**
 * Reply of the warranty order detail: the insured person, the device and the warranty.
 */
public class YanBaoDetailResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String insuredName;
        private String mobile;
        private String areaAddress;
        private String detailAddress;
        private String referrer;
        private String serviceName;
        private String brand;
        private String model;
        private String warrantyType;
        private String amount;
        private String orderNo;
        private String orderTime;
        private String startTime;
        private String endTime;
        private String cancelReason;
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
