// Stand-in for the Alipay SDK (com.alipay.sdk): billing is not rebuilt; an order stays unpaid unless a test has set payments to succeed.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    /**
     * For tests only: whether the next payments go through.
     */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * The activity is ignored here; the Alipay SDK opens its payment page from it.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "payment not made: there is no payment service here");
            result.put("result", "");
        }
        return result;
    }
}
