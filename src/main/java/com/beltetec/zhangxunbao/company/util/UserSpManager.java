package com.beltetec.zhangxunbao.company.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetec.zhangxunbao.company.bean.BankCard;
import com.beltetec.zhangxunbao.company.bean.Certificate;
import com.beltetec.zhangxunbao.company.bean.ServiceType;
import com.beltetec.zhangxunbao.company.bean.UnReadCount;
import com.beltetec.zhangxunbao.company.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserSpManager {
    private static UserSpManager instance = null;

    private SharedPreferences prefs;

    //do not store service list in sharedpreference.
    private static final List<ServiceType> serviceTypes = new ArrayList<>();

    private UserSpManager() {
    }

    public static UserSpManager getInstance() {
        if (instance == null) {
            synchronized (UserSpManager.class) {
                if (instance == null) {
                    instance = new UserSpManager();
                }
            }
        }
        return instance;
    }

    public String getUserName() {
        return prefs.getString("user name", "");
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveBankCard(BankCard bankCard) {
        SharedPreferences.Editor editor = prefs.edit();
        if (bankCard == null) {
            editor.putString("user_bank_card_id", "");
            editor.putString("user_bank_card_name", "");
            editor.putString("user_bank_card_num", "");
            editor.putString("user_open_bank", "");
            editor.putString("user_bank_id", "");
            editor.apply();
        } else {
            editor.putString("user_bank_card_id", bankCard.getId());
            editor.putString("user_bank_card_name", bankCard.getAccount_name());
            editor.putString("user_bank_card_num", bankCard.getAccount_number());
            editor.putString("user_open_bank", bankCard.getOpen_bank_name());
            editor.putString("user_bank_id", bankCard.getBank_id());
            editor.apply();
        }
    }

    public void saveUnReadCount(UnReadCount unReadCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("order_message", unReadCount.getOrder());
        editor.putString("comment_message", unReadCount.getComment());
        editor.putString("system_message", unReadCount.getSystem());
        editor.apply();
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo.getServiceType() != null) {
            for (int i = 0; i < userInfo.getServiceType().size(); i++) {
                ServiceType type = new ServiceType();
                type.setCat_name(userInfo.getServiceType().get(i).getCat_name());
                serviceTypes.add(type);
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("city_name", userInfo.getCity_name());
        editor.putString("user id", userInfo.getId());
        editor.putString("user pass", userInfo.getUser_pass());
        editor.putString("isVip", userInfo.getIsVip());
        editor.putString("isAudit", userInfo.getIsAudit());
        editor.apply();
    }

    public void setUserName(String userName) {
        prefs.edit().putString("user name", userName).apply();
    }

    public void setLogin(boolean islogin) {
        prefs.edit().putBoolean("login", islogin).apply();
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void saveUserDetail(UserInfo userInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("district_name", userInfo.getDistrict_name());
        editor.putString("user_name", userInfo.getUser_nicename());
        editor.putString("user_company_name", userInfo.getCompany_name());
        editor.putString("user_star", userInfo.getStar());
        editor.putString("user_avatar", userInfo.getAvatar());
        editor.putString("user_mobile", userInfo.getMobile());
        editor.putString("user_rank_name", userInfo.getUser_rank_name());
        editor.putString("user blance", userInfo.getUser_money());
        editor.putString("user_order_count", userInfo.getOrder_count());
        editor.putString("user_score", userInfo.getScore());
        editor.putString("user_comp_desc", userInfo.getIntroduction());
        editor.putString("user_quaddress", userInfo.getQu_address());
        editor.putString("user_address", userInfo.getAddress());
        editor.putString("cash amount", userInfo.getDixian_amount());
        editor.putString("order amount", userInfo.getOrder_amount());
        editor.putString("user_work_id", userInfo.getWork_id());
        editor.putString("user_state", userInfo.getState());
        editor.putString("user_jdcate", userInfo.getJdcate());
        editor.putString("user_longitude", userInfo.getIpcode_j());
        editor.putString("user_latitude", userInfo.getIpcode_w());
        editor.putString("user_description", userInfo.getDescription());
        editor.putString("user_sex", userInfo.getSex());
        editor.putString("user_id_umber", userInfo.getId_umber());

        final Set<String> businessImageUrls = new HashSet<>();
        if (userInfo.getImg_url() != null) {
            for (Certificate certificate : userInfo.getImg_url()) {
                businessImageUrls.add(certificate.getImg_url());
            }
        }
        editor.putStringSet("user_bussiness_img", businessImageUrls);

        final Set<String> certificateImageUrls = new HashSet<>();
        if (userInfo.getCertificate() != null) {
            for (Certificate certificate : userInfo.getCertificate()) {
                certificateImageUrls.add(certificate.getImg_url());
            }
        }
        editor.putStringSet("user_verif_imgs", certificateImageUrls);
        editor.apply();
    }


    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    public BankCard getBankCard() {
        BankCard bankCard = new BankCard();
        bankCard.setAccount_name(prefs.getString("user_bank_card_name", ""));
        bankCard.setAccount_number(prefs.getString("user_bank_card_num", ""));
        bankCard.setId(prefs.getString("user_bank_card_id", ""));
        bankCard.setOpen_bank_name(prefs.getString("user_open_bank", ""));
        bankCard.setBank_id(prefs.getString("user_bank_id", ""));
        return bankCard;
    }

    public UserInfo getUserInfo() {
        final UserInfo userInfo = new UserInfo();
        userInfo.setId(prefs.getString("user id", ""));
        userInfo.setUser_pass(prefs.getString("user pass", ""));
        userInfo.setIsVip(prefs.getString("isVip", ""));
        userInfo.setIsAudit(prefs.getString("isAudit", ""));
        userInfo.setDistrict_name(prefs.getString("district_name", ""));
        userInfo.setCity_name(prefs.getString("city_name", ""));
        userInfo.setServiceType(serviceTypes);
        return userInfo;
    }

    public UserInfo getUserDetail() {
        final UserInfo userInfo = new UserInfo();
        userInfo.setUser_nicename(prefs.getString("user_name", ""));
        userInfo.setCompany_name(prefs.getString("user_company_name", ""));
        userInfo.setStar(prefs.getString("user_star", ""));
        userInfo.setAvatar(prefs.getString("user_avatar", ""));
        userInfo.setMobile(prefs.getString("user_mobile", ""));
        userInfo.setUser_rank_name(prefs.getString("user_rank_name", ""));
        userInfo.setUser_money(prefs.getString("user blance", "0.00"));
        userInfo.setOrder_count(prefs.getString("user_order_count", ""));
        userInfo.setScore(prefs.getString("user_score", ""));
        userInfo.setIntroduction(prefs.getString("user_comp_desc", ""));
        userInfo.setQu_address(prefs.getString("user_quaddress", ""));
        userInfo.setAddress(prefs.getString("user_address", ""));
        userInfo.setDixian_amount(prefs.getString("cash amount", "0.00"));
        userInfo.setOrder_amount(prefs.getString("order amount", "0.00"));
        userInfo.setWork_id(prefs.getString("user_work_id", ""));
        userInfo.setState(prefs.getString("user_state", ""));
        userInfo.setJdcate(prefs.getString("user_jdcate", ""));
        userInfo.setIpcode_j(prefs.getString("user_longitude", "0"));
        userInfo.setIpcode_w(prefs.getString("user_latitude", "0"));
        userInfo.setDescription(prefs.getString("user_description", ""));
        userInfo.setSex(prefs.getString("user_sex", ""));
        userInfo.setId_umber(prefs.getString("user_id_umber", ""));

        final List<Certificate> businessImageUrls = new ArrayList<>();
        for (String url : prefs.getStringSet("user_bussiness_img", new HashSet<>())) {
            Certificate certificate = new Certificate();
            certificate.setImg_url(url);
            businessImageUrls.add(certificate);
        }

        userInfo.setImg_url(businessImageUrls);

        final List<Certificate> certificateImageUrls = new ArrayList<>();
        for (String url : prefs.getStringSet("user_verif_imgs", new HashSet<>())) {
            Certificate certificate = new Certificate();
            certificate.setImg_url(url);
            certificateImageUrls.add(certificate);
        }
        userInfo.setCertificate(certificateImageUrls);
        return userInfo;
    }

    public UnReadCount getUnReadCount() {
        final UnReadCount unReadCount = new UnReadCount();
        unReadCount.setOrder(prefs.getString("order_message", "0"));
        unReadCount.setComment(prefs.getString("comment_message", "0"));
        unReadCount.setSystem(prefs.getString("system_message", "0"));
        return unReadCount;
    }

    public void clearKeepAccount() {
        final String name = prefs.getString("user name", "");
        final String pass = prefs.getString("password", "");
        prefs.edit().clear().apply();
        setUserName(name);
        setPassword(pass);
    }
}
