/*
 * Sort orders for market searches, each holding the comparator that search applies.
 */
package com.example.globalshop.shop;

import java.util.Comparator;

/** Orders of market searches; the screen cycles through them. */
public enum ShopSort {
    /**
     * Ids rise with each new listing, so sorting by descending id puts the newest first.
     */
    NEWEST(Comparator.comparingLong(Listing::id).reversed()),
    PRICE_ASC(Comparator.comparingLong(Listing::unitPrice)),
    PRICE_DESC(Comparator.comparingLong(Listing::unitPrice).reversed());

    public final Comparator<Listing> order;

    ShopSort(Comparator<Listing> order) {
        this.order = order;
    }

    /**
     * Wraps around, so PRICE_DESC is followed by NEWEST.
     */
    public ShopSort next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
