package com.android.billingclient.api;

/** Part of the Play Billing stand-in: the answer code of a billing call. */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
