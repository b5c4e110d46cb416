package com.example.globalshop.shop;

import java.util.Locale;

/** Outcome of a market, mailbox, VIP or trade action; the client shows it through its key. */
public enum ShopResult {
    SUCCESS,
    NOT_THE_OWNER,
    INTERNAL_ERROR,
    INVALID_PRICE,
    LISTING_DISABLED,
    BLACKLISTED,
    LISTING_LIMIT,
    INVALID_STOCK,
    COOLDOWN,
    NOT_FOUND,
    EXPIRED,
    OWN_LISTING,
    INVALID_QUANTITY,
    INSUFFICIENT_FUNDS,
    BALANCE_LIMIT,
    MAILBOX_FULL,
    INVENTORY_FULL,
    NO_OFFER,
    PRICE_MISMATCH,
    EMPTY_OFFER;

    public boolean isSuccess() {
        return this == SUCCESS;
    }

    /**
     * Built from the constant's name, so MAILBOX_FULL gives globalshop.result.mailbox_full, and a
     * rename needs a matching translation.
     */
    public String translationKey() {
        return "globalshop.result." + name().toLowerCase(Locale.ROOT);
    }
}
