package com.beltetec.zhangxunbao.company.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Keeps the application context and tells a listener whether the network is up. */
public class AppHelper {

    private static final AppHelper instance = new AppHelper();
    private Context context;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Calls onConnected or onDisconnected once, for the network state right now. */
    public void checkNetwork(NetworkListener listener) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    /** The master side's name for checkNetwork. */
    public void setNetworkListener(NetworkListener listener) {
        checkNetwork(listener);
    }

    public interface NetworkListener {
        void onConnected();

        void onDisconnected();
    }
}
