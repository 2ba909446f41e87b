/*
 * Stand-in for com.revenuecat.purchases.interfaces.MakePurchaseListener of RevenueCat Purchases
 * 3.x. Why: the 3.x API is not served here (see Purchases). The stand-in always ends a purchase
 * in onError, on the main thread. Purchase is the real billing 4.0.0 class.
 */
package com.revenuecat.purchases.interfaces;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface MakePurchaseListener {
    void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
