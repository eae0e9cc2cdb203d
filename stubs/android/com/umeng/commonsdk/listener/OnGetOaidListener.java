/* Stand-in for the Umeng analytics SDK, whose classes fail bytecode verification under Robolectric: page visits are counted nowhere and no device id (OAID) exists here. */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
