/*
 * Stand-in for com.revenuecat.purchases.Package of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). A package of an offering, read from
 * offerings.json; getProduct() is a real billing 4.0.0 SkuDetails built from the product's JSON.
 */
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

public final class Package {

    private final String identifier;
    private final String offering;
    private final SkuDetails product;

    Package(String identifier, String offering, SkuDetails product) {
        this.identifier = identifier;
        this.offering = offering;
        this.product = product;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getOffering() {
        return offering;
    }

    public SkuDetails getProduct() {
        return product;
    }

    @Override
    public String toString() {
        return "Package(identifier=" + identifier + ", sku=" + product.getSku() + ", price=" + product.getPrice() + ")";
    }
}
