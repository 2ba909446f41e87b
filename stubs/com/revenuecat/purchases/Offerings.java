/*
 * Stand-in for com.revenuecat.purchases.Offerings of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). The offerings of offerings.json:
 * getCurrent() is the one the file names current ("pro"); get and getOffering look one up by its
 * identifier and give null for an unknown one.
 */
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Offerings {

    private final Offering current;
    private final Map<String, Offering> all;

    Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = Collections.unmodifiableMap(new LinkedHashMap<>(all));
    }

    public Offering getCurrent() {
        return current;
    }

    public Offering get(String identifier) {
        return all.get(identifier);
    }

    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }

    @Override
    public String toString() {
        return "Offerings(current=" + (current == null ? null : current.getIdentifier()) + ", all=" + all.values() + ")";
    }
}
