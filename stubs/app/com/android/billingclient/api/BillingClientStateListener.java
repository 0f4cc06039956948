package com.android.billingclient.api;

/** Part of the Play Billing stand-in. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
