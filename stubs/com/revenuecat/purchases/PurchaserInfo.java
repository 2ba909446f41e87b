/*
 * Stand-in for com.revenuecat.purchases.PurchaserInfo of RevenueCat Purchases 3.x.
 * Why: the 3.x API with PurchaserInfo is not served here (see Purchases). The billing stand-in
 * only hands out the purchaser info of an unpaid user: no entitlement at all.
 */
package com.revenuecat.purchases;

import java.util.Collections;

public final class PurchaserInfo {

    private final String appUserId;
    private final EntitlementInfos entitlements;

    PurchaserInfo(String appUserId) {
        this.appUserId = appUserId;
        this.entitlements = new EntitlementInfos(Collections.<String, EntitlementInfo>emptyMap());
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    @Override
    public String toString() {
        return "PurchaserInfo(appUserId=" + appUserId + ", entitlements=" + entitlements + ")";
    }
}
