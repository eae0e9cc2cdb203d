// Stand-in for Alipay's PayTask (com.alipay.sdk): without the Alipay app the real SDK goes out to
// Alipay's hosts and waits about a minute; here no cashier can take the money, so orders end unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real one (call it off the main thread). An order string without app_id or
     * biz_content is refused (4000); any other is left unpaid, as when the user leaves the cashier (6001).
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        boolean valid = orderInfo != null && orderInfo.contains("app_id=") && orderInfo.contains("biz_content=");
        return valid ? result("6001", "用户中途取消") : result("4000", "订单参数错误");
    }

    private static String result(String status, String memo) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
