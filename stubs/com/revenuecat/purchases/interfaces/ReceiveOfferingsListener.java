/*
 * Stand-in for com.revenuecat.purchases.interfaces.ReceiveOfferingsListener of RevenueCat
 * Purchases 3.x. Why: the 3.x API is not served here (see Purchases). Called on the main thread.
 */
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveOfferingsListener {
    void onReceived(Offerings offerings);

    void onError(PurchasesError error);
}
