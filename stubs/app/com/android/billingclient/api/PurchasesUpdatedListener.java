package com.android.billingclient.api;

/** Part of the Play Billing stand-in. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
