/*
 * Stand-in for com.revenuecat.purchases.EntitlementInfos of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). get(name) is null for an entitlement the
 * user does not have; getActive() maps the active ones by name.
 */
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EntitlementInfos {

    private final Map<String, EntitlementInfo> all;

    EntitlementInfos(Map<String, EntitlementInfo> all) {
        this.all = Collections.unmodifiableMap(new LinkedHashMap<>(all));
    }

    public EntitlementInfo get(String identifier) {
        return all.get(identifier);
    }

    public Map<String, EntitlementInfo> getActive() {
        Map<String, EntitlementInfo> active = new LinkedHashMap<>();
        for (Map.Entry<String, EntitlementInfo> entry : all.entrySet()) {
            if (entry.getValue().isActive()) {
                active.put(entry.getKey(), entry.getValue());
            }
        }
        return active;
    }

    @Override
    public String toString() {
        return "EntitlementInfos(all=" + all.values() + ")";
    }
}
