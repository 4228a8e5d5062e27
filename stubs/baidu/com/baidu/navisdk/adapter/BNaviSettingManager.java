// Plain stand-in for the Baidu navigation SDK (not served): navigation settings; nothing is shown or spoken here,
// so they have no effect.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {
    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }

    public static void setNaviSdkParam(Bundle params) {
    }
}
