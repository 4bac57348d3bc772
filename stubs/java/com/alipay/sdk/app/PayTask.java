/**
 * Stand-in for the Alipay SDK's pay call (not served; billing is not rebuilt). Not the real SDK: it opens no
 * pay app or page and always answers that the user cancelled (resultStatus "6001"). Whether an order is paid
 * is known only from the server's order status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** As the SDK's: call off the main thread; the answer has resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
