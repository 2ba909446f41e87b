/*
 * Stand-in for com.revenuecat.purchases.Offering of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). One offering of offerings.json.
 */
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.List;

public final class Offering {

    private final String identifier;
    private final List<Package> availablePackages;

    Offering(String identifier, List<Package> availablePackages) {
        this.identifier = identifier;
        this.availablePackages = Collections.unmodifiableList(availablePackages);
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    @Override
    public String toString() {
        return "Offering(identifier=" + identifier + ", availablePackages=" + availablePackages + ")";
    }
}
