// Plain stand-in for the Alipay SDK (not served): no payment is made; payV2 answers "6001" (the user cancelled)
// unless a test has set the next answer with setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 call answers (e.g. "9000" paid). */
    public static void setNextResultForTest(String status) {
        nextStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
