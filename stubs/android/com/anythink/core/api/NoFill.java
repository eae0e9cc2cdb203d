/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers a load request, later on the main thread, with "no fill".
 */
public class NoFill {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Receiver {
        void onFail(AdError error);
    }

    public static void report(String placementId, Receiver receiver) {
        handler.post(() -> receiver.onFail(new AdError("4001", "no fill for placement " + placementId)));
    }
}
