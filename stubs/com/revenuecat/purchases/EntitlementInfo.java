/*
 * Stand-in for com.revenuecat.purchases.EntitlementInfo of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). The billing stand-in answers unpaid, so it
 * never hands one out; the type is there for the app's entitlement checks.
 */
package com.revenuecat.purchases;

public final class EntitlementInfo {

    private final String identifier;
    private final boolean active;

    EntitlementInfo(String identifier, boolean active) {
        this.identifier = identifier;
        this.active = active;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "EntitlementInfo(identifier=" + identifier + ", isActive=" + active + ")";
    }
}
