// Stand-in for blankj utilcode 1.x NetworkUtils (not served in this API): active-network state and the
// first non-loopback address of an up interface.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An IPv6 result has its zone suffix cut off but keeps Java's letter case, whereas utilcode
     * upper-cases it.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (addr.isLoopbackAddress() || (addr instanceof Inet4Address) != useIPv4) continue;
                    String host = addr.getHostAddress();
                    int zone = host.indexOf('%');
                    return zone < 0 ? host : host.substring(0, zone);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
