package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Part of the Play Billing stand-in: one purchase and the products it bought. */
public final class Purchase {
    private final List<String> products;

    /**
     * Takes a product list, not the library's purchase JSON and signature.
     */
    public Purchase(List<String> products) {
        this.products = new ArrayList<>(products);
    }

    public List<String> getProducts() {
        return products;
    }
}
