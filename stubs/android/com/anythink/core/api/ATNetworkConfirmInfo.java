/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
