/*
 * Keeps the logged-in user's profile, unread counts and login details in a private
 * SharedPreferences file named "user", through one process-wide instance. init must run before any
 * other method, since every save and load uses the prefs field it sets. Each save writes string
 * fields under fixed keys, and each load rebuilds a bean with a default for any missing key. A key
 * must therefore be spelled the same on both sides, spaces included. Service types are the
 * exception and live only in a static list in memory.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.beltetec.zhangxunbao.master.bean.Certificate;
import com.beltetec.zhangxunbao.master.bean.ServiceType;
import com.beltetec.zhangxunbao.master.bean.UnReadCount;
import com.beltetec.zhangxunbao.master.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserPrefs {

    private SharedPreferences prefs;
    private static UserPrefs instance = null;
    /**
     * Never written to the preferences, so it is empty again after the process restarts until
     * saveCommonInfo runs.
     */
    private static final List<ServiceType> serviceTypes = new ArrayList<>();

    private UserPrefs() {

    }

    /**
     * Creates the single instance under the class lock on the first call; later calls skip the
     * lock.
     */
    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveUnreadCount(UnReadCount unreadCount) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("order_message", unreadCount.getOrder());
        editor.putString("comment_message", unreadCount.getComment());
        editor.putString("system_message", unreadCount.getSystem());

        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("user_name", userInfo.getUser_nicename());
        editor.putString("user_sex", userInfo.getSex());
        editor.putString("user_star", userInfo.getStar());
        editor.putString("user_avatar", userInfo.getAvatar());
        editor.putString("user_mobile", userInfo.getMobile());
        editor.putString("user_rank_name", userInfo.getUser_rank_name());
        // Keys such as "user blance", "cash amount" and "order amount" contain spaces and must
        // match the keys in loadUserInfo exactly.
        editor.putString("user blance", userInfo.getUser_money());
        editor.putString("user_order_count", userInfo.getOrder_count());
        editor.putString("user_score", userInfo.getScore());
        editor.putString("user_comp_desc", userInfo.getIntroduction());
        editor.putString("user_quaddress", userInfo.getQu_address());
        editor.putString("user_address", userInfo.getAddress());
        editor.putString("cash amount", userInfo.getDixian_amount());
        editor.putString("order amount", userInfo.getOrder_amount());
        editor.putString("user_job_num", userInfo.getJob_number());
        editor.putString("user_master_id", userInfo.getUid());
        editor.putString("user_work_id", userInfo.getWork_id());
        editor.putString("user_state", userInfo.getState());
        editor.putString("user_jdcate", userInfo.getJdcate());
        editor.putString("user_longitude", userInfo.getIpcode_j());
        editor.putString("user_latitude", userInfo.getIpcode_w());
        editor.putString("user_description", userInfo.getDescription());
        editor.putString("user_f_id", userInfo.getF_id());

        // Certificate lists are stored as string sets of their image URLs. Duplicate URLs collapse
        // to one, and loadUserInfo gets them back in no fixed order.
        Set<String> set = new HashSet<>();
        if (userInfo.getImg_url() != null) {
            for (Certificate certificate : userInfo.getImg_url()) {
                set.add(certificate.getImg_url());
            }
        }
        // A null certificate list stores an empty set.
        editor.putStringSet("user_bussiness_img", set);

        Set<String> set1 = new HashSet<>();
        if (userInfo.getCertificate() != null) {
            for (Certificate certificate : userInfo.getCertificate()) {
                set1.add(certificate.getImg_url());
            }
        }
        editor.putStringSet("user_verif_imgs", set1);


        editor.apply();
    }
    public void saveUser(String user) {
        prefs.edit().putString("user", user).apply();
    }
    public void saveLoginState(boolean isLogin) {
        prefs.edit().putBoolean("login", isLogin).apply();
    }

    public UserInfo loadUserInfo() {
        UserInfo info = new UserInfo();

        info.setUser_nicename(prefs.getString("user_name", ""));
        info.setSex(prefs.getString("user_sex", ""));
        info.setStar(prefs.getString("user_star", ""));
        info.setAvatar(prefs.getString("user_avatar", ""));
        info.setMobile(prefs.getString("user_mobile", ""));
        info.setUser_rank_name(prefs.getString("user_rank_name", ""));
        // Money fields default to "0.00", coordinates and f_id to "0", and the rest to an empty
        // string.
        info.setUser_money(prefs.getString("user blance", "0.00"));
        info.setOrder_count(prefs.getString("user_order_count", ""));
        info.setScore(prefs.getString("user_score", ""));
        info.setIntroduction(prefs.getString("user_comp_desc", ""));
        info.setQu_address(prefs.getString("user_quaddress", ""));
        info.setAddress(prefs.getString("user_address", ""));
        info.setDixian_amount(prefs.getString("cash amount", "0.00"));
        info.setOrder_amount(prefs.getString("order amount", "0.00"));
        info.setJob_number(prefs.getString("user_job_num", ""));
        info.setUid(prefs.getString("user_master_id", ""));
        info.setWork_id(prefs.getString("user_work_id", ""));
        info.setState(prefs.getString("user_state", ""));
        info.setJdcate(prefs.getString("user_jdcate", ""));
        info.setIpcode_j(prefs.getString("user_longitude", "0"));
        info.setIpcode_w(prefs.getString("user_latitude", "0"));
        info.setDescription(prefs.getString("user_description", ""));
        info.setF_id(prefs.getString("user_f_id", "0"));

        List<Certificate> certificates = new ArrayList<>();
        // Each stored URL becomes a Certificate holding only that URL; its other fields are not
        // restored.
        for (String remoteUrl : prefs.getStringSet("user_bussiness_img", new HashSet<String>())) {
            Certificate certificate = new Certificate();
            certificate.setImg_url(remoteUrl);
            certificates.add(certificate);
        }
        info.setImg_url(certificates);

        List<Certificate> certificates1 = new ArrayList<>();
        for (String remoteUrl : prefs.getStringSet("user_verif_imgs", new HashSet<String>())) {
            Certificate certificate = new Certificate();
            certificate.setImg_url(remoteUrl);
            certificates1.add(certificate);
        }
        info.setCertificate(certificates1);

        return info;
    }
    public void saveCommonInfo(UserInfo userInfo) {
        // A null list leaves the previous in-memory service types in place. Otherwise the list is
        // replaced by copies that keep only cat_name.
        if (userInfo.getServiceType() != null) {
            List<ServiceType> newTypes = new ArrayList<>();
            for (int i = 0; i < userInfo.getServiceType().size(); i++) {
                Log.e("cHAO1", "" + userInfo.getServiceType().size());
                ServiceType serviceType = new ServiceType();

                serviceType.setCat_name(userInfo.getServiceType().get(i).getCat_name());

                newTypes.add(serviceType);
            }
            // The old entries are cleared only after the new list is fully built.
            serviceTypes.clear();
            serviceTypes.addAll(newTypes);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("district_name", userInfo.getDistrict_name());
        editor.putString("user id", userInfo.getId());
        editor.putString("city", userInfo.getCity());
        editor.putString("user pass", userInfo.getUser_pass());
        editor.putString("isAudit", userInfo.getIsAudit());
        editor.apply();
    }
    public void savePassword(String password) {
        prefs.edit().putString("password", password).apply();
    }


    public UserInfo loadCommonInfo() {
        UserInfo info = new UserInfo();


        info.setDistrict_name(prefs.getString("district_name", ""));
        info.setId(prefs.getString("user id", ""));
        info.setUser_pass(prefs.getString("user pass", ""));
        // Without a saved city, a fixed city name is returned.
        info.setCity(prefs.getString("city", "南宁"));
        info.setIsAudit(prefs.getString("isAudit", ""));
        // Hands out the shared static list itself, so later saveCommonInfo calls change what
        // earlier callers hold.
        info.setServiceType(serviceTypes);

        return info;
    }
    public UnReadCount loadUnreadCount() {
        UnReadCount unreadCount = new UnReadCount();
        // Each count defaults to "0" before any save.
        unreadCount.setOrder(prefs.getString("order_message", "0"));
        unreadCount.setComment(prefs.getString("comment_message", "0"));
        unreadCount.setSystem(prefs.getString("system_message", "0"));
        return unreadCount;
    }


    public void resetAccount() {
        // The two kept values are read before clear, because clear removes them too.
        String user = prefs.getString("user", "");
        String password = prefs.getString("password", "");

        // Everything else, including the login flag and the profile, is wiped; only "user" and
        // "password" are written back.
        prefs.edit().clear().apply();

        saveUser(user);
        savePassword(password);
    }

}
