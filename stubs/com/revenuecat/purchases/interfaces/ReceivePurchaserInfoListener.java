/*
 * Stand-in for com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener of RevenueCat
 * Purchases 3.x. Why: the 3.x API with PurchaserInfo is not served here (see Purchases).
 * Called on the main thread.
 */
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceivePurchaserInfoListener {
    void onReceived(PurchaserInfo purchaserInfo);

    void onError(PurchasesError error);
}
