package com.android.billingclient.api;

/** Part of the Play Billing stand-in. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
