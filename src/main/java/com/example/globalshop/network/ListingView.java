/*
 * Carries one market listing to a client, tailored to the viewer. of copies the listing's fields
 * and marks whether the viewer is its seller. encode and decode write and read the eight fields in
 * one fixed order.
 */
package com.example.globalshop.network;

import com.example.globalshop.shop.Listing;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/** A listing as one viewer sees it in a market page. */
public record ListingView(long id, ItemStack item, long unitPrice, int stock, String sellerName,
                          boolean sellerVip, boolean own, long expiresAt) {

    public static ListingView of(Listing listing, UUID viewer, boolean sellerVip) {
        // own compares seller and viewer by UUID, so it is true only in the seller's own view;
        // sellerVip comes from the caller, not from the listing.
        return new ListingView(listing.id(), listing.template(), listing.unitPrice(), listing.stock(),
                listing.sellerName(), sellerVip, listing.sellerId().equals(viewer), listing.expiresAt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.m_130055_(item);
        buf.writeLong(unitPrice);
        buf.m_130130_(stock);
        buf.m_130070_(sellerName);
        buf.writeBoolean(sellerVip);
        buf.writeBoolean(own);
        buf.writeLong(expiresAt);
    }

    public static ListingView decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, matching the write order in encode, so any change
        // on one side must be mirrored on the other.
        return new ListingView(buf.readLong(), buf.m_130267_(), buf.readLong(), buf.m_130242_(), buf.m_130277_(),
                buf.readBoolean(), buf.readBoolean(), buf.readLong());
    }
}
