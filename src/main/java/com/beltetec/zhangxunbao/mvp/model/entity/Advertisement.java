package com.beltetec.zhangxunbao.mvp.model.entity;

import java.util.List;

/**
 * The home page's advertising: the three ad buttons, the banner slides and the voucher picture.
 */
public class Advertisement {
    public List<AdsHomeGgBean> ads_home_gg;
    public List<MIndexBean> m_index;
    public UserCouponBean user_coupon;

    public static class AdsHomeGgBean {
        public String slide_name;
        public String slide_pic;
        public String slide_url;
    }

    public static class MIndexBean {
        public String slide_name;
        public String slide_pic;
        public String slide_url;
    }

    public static class UserCouponBean {
        public String slide_pic;
    }
}
