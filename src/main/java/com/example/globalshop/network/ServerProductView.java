/*
 * Describes one server shop product for a client: prices, bundle size, buyback flag, purchase
 * limit and the two per-viewer counts. It serialises these eight fields in a fixed order.
 */
package com.example.globalshop.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/** One server shop line as its viewer sees it. */
public record ServerProductView(ItemStack template, long sellPrice, long buybackPrice, int bundleSize,
                                boolean allowBuyback, int purchaseLimit, int purchased, int carried) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(template);
        buf.writeLong(sellPrice);
        buf.writeLong(buybackPrice);
        buf.m_130130_(bundleSize);
        buf.writeBoolean(allowBuyback);
        buf.m_130130_(purchaseLimit);
        buf.m_130130_(purchased);
        buf.m_130130_(carried);
    }

    public static ServerProductView decode(FriendlyByteBuf buf) {
        // The four int fields are read in encode's order: bundleSize, then purchaseLimit,
        // purchased and carried. Swapping two of them would silently mix values of the same type.
        return new ServerProductView(buf.m_130267_(), buf.readLong(), buf.readLong(), buf.m_130242_(),
                buf.readBoolean(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }
}
