/*
 * Stand-in for com.revenuecat.purchases.PurchasesError of RevenueCat Purchases 3.x.
 * Why: the 3.x API is not served here (see Purchases). Carries a message and the underlying
 * reason.
 */
package com.revenuecat.purchases;

public final class PurchasesError {

    private final String message;
    private final String underlyingErrorMessage;

    public PurchasesError(String message, String underlyingErrorMessage) {
        this.message = message;
        this.underlyingErrorMessage = underlyingErrorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getUnderlyingErrorMessage() {
        return underlyingErrorMessage;
    }

    @Override
    public String toString() {
        return "PurchasesError(message='" + message + "', underlyingErrorMessage=" + underlyingErrorMessage + ")";
    }
}
