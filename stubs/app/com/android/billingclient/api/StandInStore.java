package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Play Billing stand-in: what the stand-in store sells and what was bought. Empty for
 * every start; only a test's own call fills it.
 */
public final class StandInStore {
    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    private StandInStore() {
    }

    /** Test only: a product that the store offers. */
    public static void addProduct(ProductDetails details) {
        products.put(details.getProductId(), details);
    }

    /** Test only: a purchase that the user made. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** Test only: an empty store again. */
    public static void clear() {
        products.clear();
        purchases.clear();
    }

    static ProductDetails product(String productId) {
        return products.get(productId);
    }

    static List<Purchase> purchases() {
        return new ArrayList<>(purchases);
    }
}
