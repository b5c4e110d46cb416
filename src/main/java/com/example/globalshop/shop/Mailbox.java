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

/** Deliveries waiting for their owners: market overflow, unlisted stock, trade returns. */
public class Mailbox {
    public record Mail(long id, List<ItemStack> items, String sourceKey, long createdAt, long expiresAt) {
        public boolean expiredAt(long now) {
            return now >= expiresAt;
        }
    }

    private final LongSupplier clock;
    private final Map<UUID, List<Mail>> mails = new HashMap<>();
    private long nextId = 1;

    public Mailbox(LongSupplier clock) {
        this.clock = clock;
    }

    private List<Mail> of(UUID owner) {
        return mails.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /** Lapsed mail is discarded first, so a mailbox full of it clears itself. */
    public boolean isFull(UUID owner) {
        long now = clock.getAsLong();
        of(owner).removeIf(mail -> mail.expiredAt(now));
        return of(owner).size() >= Config.mailboxLimit();
    }

    /** False, with nothing stored, when the mailbox is full. */
    public boolean deliver(UUID owner, List<ItemStack> items, String sourceKey) {
        if (items.isEmpty()) return true;
        if (isFull(owner)) return false;
        long now = clock.getAsLong();
        of(owner).add(new Mail(nextId++, List.copyOf(items), sourceKey, now, now + Config.mailLifetimeMillis()));
        return true;
    }

    public List<Mail> mailsOf(UUID owner) {
        return List.copyOf(of(owner));
    }

    public ShopResult claim(ServerPlayer player, long id) {
        Mail mail = find(player.m_20148_(), id);
        if (mail == null) return ShopResult.NOT_FOUND;
        if (mail.expiredAt(clock.getAsLong())) return ShopResult.EXPIRED;
        if (!ItemStacks.fits(player.m_150109_(), mail.items())) return ShopResult.INVENTORY_FULL;
        ItemStacks.giveAll(player.m_150109_(), mail.items());
        of(player.m_20148_()).remove(mail);
        return ShopResult.SUCCESS;
    }

    public ShopResult delete(UUID owner, long id) {
        return of(owner).remove(find(owner, id)) ? ShopResult.SUCCESS : ShopResult.NOT_FOUND;
    }

    private Mail find(UUID owner, long id) {
        return of(owner).stream().filter(mail -> mail.id() == id).findFirst().orElse(null);
    }
}
