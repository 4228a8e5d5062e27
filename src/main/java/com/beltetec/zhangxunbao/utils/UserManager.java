package com.beltetec.zhangxunbao.utils;

import android.content.Context;

import com.beltetec.zhangxunbao.gen.UserDao;
import com.beltetec.zhangxunbao.mvp.model.entity.User;

/**
 * The signed-in customer: getUser() is null while nobody is logged in. Logging in stores the
 * user through getUserDao(), logging out removes it with clearUser().
 */
public class UserManager {
    private static UserManager instance;

    private final Context context;
    private final UserDao userDao;

    private UserManager(Context context) {
        this.context = context;
        userDao = new UserDao(context);
    }

    public static synchronized UserManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserManager(app);
        }
        return instance;
    }

    public User getUser() {
        return userDao.load();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public void clearUser() {
        userDao.deleteAll();
    }
}
