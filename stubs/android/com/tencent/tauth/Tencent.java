// Stand-in for the QQ SDK's Tencent (QQ sign-in): QQ is absent here, so no result ever arrives.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    /** Reports nothing to the listener and returns false: there is no QQ result to handle. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
