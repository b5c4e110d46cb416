package com.example.globalshop.shop;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/** One completed sale; the actor is the buyer. */
public record TradeLogEntry(long timestamp, UUID sellerId, String sellerName, UUID actorId, String actorName,
                            ItemStack template, int quantity, long totalPrice) {
}
