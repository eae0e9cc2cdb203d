/* Stand-in for the Umeng analytics SDK, whose classes fail bytecode verification under Robolectric: page visits are counted nowhere and no device id (OAID) exists here. */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    /**
     * A device without an advertising id answers with an empty one.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
