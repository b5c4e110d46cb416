/*
 * Keeps each player's mail in memory as a list of item bundles, each with an expiry time taken
 * from the injected clock. deliver refuses once the owner holds Config.mailboxLimit live mails.
 * claim hands a mail out only when it has not lapsed and fits the inventory, and then deletes it.
 * Ids come from one counter shared by all owners.
 */
package com.example.globalshop.shop;

import com.example.globalshop.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.LongSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Mail per player: market overflow, unlisted stock, trade returns. */
public class Mailbox {
    public record Mail(long id, List<ItemStack> items, String sourceKey, long expiresAt) {
    }

    private final LongSupplier clock;
    private final Map<UUID, List<Mail>> mails = new HashMap<>();
    private long nextId = 1;

    public Mailbox(LongSupplier clock) {
        this.clock = clock;
    }

    /**
     * Creates and stores an empty list on first lookup, and returns the live list.
     */
    public List<Mail> mailsOf(UUID owner) {
        return mails.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /** Discards lapsed mail first. */
    public boolean isFull(UUID owner) {
        mailsOf(owner).removeIf(mail -> clock.getAsLong() >= mail.expiresAt());
        return mailsOf(owner).size() >= Config.mailboxLimit();
    }

    public boolean deliver(UUID owner, List<ItemStack> items, String sourceKey) {
        // An empty bundle succeeds without using a mail slot, so callers can pass leftovers
        // without checking them.
        if (items.isEmpty()) return true;
        if (isFull(owner)) return false;
        mailsOf(owner).add(new Mail(nextId++, List.copyOf(items), sourceKey,
                clock.getAsLong() + Config.mailLifetimeMillis()));
        return true;
    }

    public ShopResult claim(ServerPlayer player, long id) {
        // Only the player's own mail is searched, so another owner's id gives NOT_FOUND.
        Mail mail = mailsOf(player.m_20148_()).stream().filter(m -> m.id() == id).findFirst().orElse(null);
        if (mail == null) return ShopResult.NOT_FOUND;
        if (clock.getAsLong() >= mail.expiresAt()) return ShopResult.EXPIRED;
        if (!ItemStacks.fits(player.m_150109_(), mail.items())) return ShopResult.INVENTORY_FULL;
        ItemStacks.giveAll(player.m_150109_(), mail.items());
        return delete(player.m_20148_(), id);
    }

    public ShopResult delete(UUID owner, long id) {
        return mailsOf(owner).removeIf(mail -> mail.id() == id) ? ShopResult.SUCCESS : ShopResult.NOT_FOUND;
    }
}
