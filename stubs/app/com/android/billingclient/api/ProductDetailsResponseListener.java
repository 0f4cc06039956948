package com.android.billingclient.api;

/** Part of the Play Billing stand-in. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> details);
}
