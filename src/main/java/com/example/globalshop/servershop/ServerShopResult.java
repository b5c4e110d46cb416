/*
 * A server-shop outcome. Its translation key is its name lowercased under Locale.ROOT; for
 * example, DAILY_LIMIT gives globalshop.servershop.result.daily_limit.
 */
package com.example.globalshop.servershop;

import java.util.Locale;

public enum ServerShopResult {
    SUCCESS,
    NOT_OPERATOR,
    EMPTY_HAND,
    PURCHASE_LIMIT,
    INSUFFICIENT_FUNDS,
    INVENTORY_FULL,
    NOT_ENOUGH_ITEMS,
    DAILY_LIMIT,
    BALANCE_LIMIT;

    public boolean isSuccess() {
        return this == SUCCESS;
    }

    public String translationKey() {
        return "globalshop.servershop.result." + name().toLowerCase(Locale.ROOT);
    }
}
