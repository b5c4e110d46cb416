/*
 * A server-shop catalogue line whose purchases map is live state. ServerShopService.buy increments
 * it in place, keyed by player.
 */
package com.example.globalshop.servershop;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/** A catalogue line; purchaseLimit 0 is unlimited. */
public record ServerShopEntry(ItemStack template, long sellPrice, long buybackPrice, int bundleSize,
                              int purchaseLimit, Map<UUID, Integer> purchases) {

    public boolean allowBuyback() {
        return buybackPrice > 0;
    }

    /**
     * A player with no recorded purchase reads as 0.
     */
    public int purchasedBy(UUID player) {
        return purchases.getOrDefault(player, 0);
    }
}
