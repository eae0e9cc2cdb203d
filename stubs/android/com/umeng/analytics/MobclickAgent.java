/* Stand-in for the Umeng analytics SDK, whose classes fail bytecode verification under Robolectric: page visits are counted nowhere and no device id (OAID) exists here. */
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
