package com.example.globalshop.shop;

import com.example.globalshop.Config;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/** One item kind a player offers at a unit price; the template has a count of one. */
public record Listing(long id, UUID sellerId, String sellerName, ItemStack template, long unitPrice,
                      int stock, long createdAt) {

    /** {@code Long.MAX_VALUE} when listings never expire. */
    public long expiresAt() {
        long lifetime = Config.listingLifetimeMillis();
        // A lifetime of 0 means listings never expire. It is read at each call, so changing Config
        // moves existing listings' expiry too. For example, created at 1000 with a lifetime of
        // 5000, a listing expires at 6000.
        return lifetime == 0 ? Long.MAX_VALUE : createdAt + lifetime;
    }

    /**
     * Id and creation time are kept, so a partly sold listing keeps its expiry and its place under
     * NEWEST.
     */
    public Listing withStock(int left) {
        return new Listing(id, sellerId, sellerName, template, unitPrice, left, createdAt);
    }
}
