/*
 * Builds the server shop's catalogue for each tab from Config's two terminal entries plus entries
 * added in memory. It carries out buying and recycling against the player's inventory and the
 * economy, and each refusal returns a ServerShopResult before any items move. Per-player counters
 * live in this instance only. Terminal purchases are kept in two shared maps, and recycling is
 * kept as a day number with a count; the day comes from clock in the configured zone.
 */
package com.example.globalshop.servershop;

import com.example.globalshop.Config;
import com.example.globalshop.GlobalShop;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.registry.ModItems;
import com.example.globalshop.shop.ContainerPool;
import com.example.globalshop.shop.ItemPool;
import com.example.globalshop.shop.ItemStacks;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.LongSupplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** The server-run shop: Config's terminals, operators' entries, daily recycling. */
public class ServerShopService {

    /**
     * Public so the time source can be swapped. Only today() reads it.
     */
    public LongSupplier clock = System::currentTimeMillis;

    /**
     * Entries from add. They show on the BUY and MANAGE tabs, and on RECYCLE only when they allow
     * buyback.
     */
    private final List<ServerShopEntry> added = new ArrayList<>();
    /** Terminals bought per player; the entries are rebuilt from Config. */
    private final Map<UUID, Integer> marketBuyers = new HashMap<>();
    /**
     * Plays the same role as marketBuyers, for the server terminal. Passing the map into each
     * rebuilt entry keeps the counts across rebuilds.
     */
    private final Map<UUID, Integer> serverBuyers = new HashMap<>();
    /** Per player: the day in the shop's zone and the items recycled on it. */
    private final Map<UUID, long[]> recycled = new HashMap<>();
    /**
     * The last unknown zone name that was logged, so a bad name is warned about only once until it
     * changes.
     */
    private String warnedZone;

    public boolean isOperator(ServerPlayer player) {
        return player.m_20310_(2);
    }

    public List<ServerShopEntry> entriesFor(ServerShopTab tab) {
        List<ServerShopEntry> entries = new ArrayList<>();
        // Terminal entries appear only on BUY, with a bundle of 1 and a buyback of 0.
        if (tab == ServerShopTab.BUY && Config.serverShopSellMarketTerminal()) {
            entries.add(new ServerShopEntry(new ItemStack(ModItems.SHOP_TERMINAL.get()),
                    Config.serverShopMarketTerminalPrice(), 0, 1, Config.serverShopMarketTerminalLimit(), marketBuyers));
        }
        if (tab == ServerShopTab.BUY && Config.serverShopSellServerTerminal()) {
            entries.add(new ServerShopEntry(new ItemStack(ModItems.SERVER_SHOP_TERMINAL.get()),
                    Config.serverShopServerTerminalPrice(), 0, 1, Config.serverShopServerTerminalLimit(), serverBuyers));
        }
        for (ServerShopEntry entry : added) {
            if (tab != ServerShopTab.RECYCLE || entry.allowBuyback()) entries.add(entry);
        }
        return entries;
    }

    public int dailyLimit() {
        return Config.serverShopDailyRecycleLimit();
    }

    public int recycledToday(UUID player) {
        long[] day = recycled.get(player);
        // A count stored on an earlier day reads as 0, so the limit restarts when the date changes
        // in the shop's zone.
        return day != null && day[0] == today() ? (int) day[1] : 0;
    }

    private long today() {
        String name = Config.serverShopTimezone();
        ZoneId zone = ZoneId.systemDefault();
        try {
            // An empty name keeps the server's default zone, and an unknown name falls back to it
            // as well.
            if (!name.isEmpty()) zone = ZoneId.of(name);
        } catch (DateTimeException unknown) {
            if (!name.equals(warnedZone)) GlobalShop.LOGGER.warn("globalshop: unknown timezone {}, using the server's", name);
            warnedZone = name;
        }
        return Instant.ofEpochMilli(clock.getAsLong()).atZone(zone).toLocalDate().toEpochDay();
    }

    public ServerShopResult buy(ServerPlayer player, ServerShopEntry entry) {
        UUID id = player.m_20148_();
        List<ItemStack> stacks = ItemStacks.stacksOf(entry.template(), entry.bundleSize());
        int limit = entry.purchaseLimit();
        // A limit of 0 skips this check. The count is of purchases, not of items.
        if (limit > 0 && entry.purchasedBy(id) >= limit) return ServerShopResult.PURCHASE_LIMIT;
        // Space is checked before the withdrawal, so a full inventory costs the player nothing.
        if (!ItemStacks.fits(player.m_150109_(), stacks)) return ServerShopResult.INVENTORY_FULL;
        if (!EconomyServices.get(player).withdraw(id, entry.sellPrice())) return ServerShopResult.INSUFFICIENT_FUNDS;
        ItemStacks.giveAll(player.m_150109_(), stacks);
        entry.purchases().merge(id, 1, Integer::sum);
        return ServerShopResult.SUCCESS;
    }

    public ServerShopResult recycle(ServerPlayer player, ServerShopEntry entry) {
        UUID id = player.m_20148_();
        // Only the player's inventory is counted and taken from.
        List<ItemPool> pools = List.of(new ContainerPool(player.m_150109_()));
        int bundle = entry.bundleSize();
        // Example: with 60 recycled today, a bundle of 16 and a limit of 64, done is 76, so the
        // result is DAILY_LIMIT. With 40 recycled, done would be 56 and the check would pass.
        int done = recycledToday(id) + bundle;
        if (done > dailyLimit()) return ServerShopResult.DAILY_LIMIT;
        if (ItemStacks.countMatching(entry.template(), pools) < bundle) return ServerShopResult.NOT_ENOUGH_ITEMS;
        if (!EconomyServices.get(player).deposit(id, entry.buybackPrice())) return ServerShopResult.BALANCE_LIMIT;
        ItemStacks.removeMatching(entry.template(), bundle, pools);
        // Overwrites any earlier day's record with today's number and the new total.
        recycled.put(id, new long[] {today(), done});
        return ServerShopResult.SUCCESS;
    }

    public ServerShopResult add(ServerPlayer player, long sellPrice, long buybackPrice) {
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) return ServerShopResult.EMPTY_HAND;
        // The template is a one-item copy of the held stack, and the bundle size comes from the
        // held stack. A purchase limit of 0 means unlimited, and a fresh purchases map is used.
        added.add(new ServerShopEntry(held.m_255036_(1), sellPrice, buybackPrice, held.m_41613_(), 0, new HashMap<>()));
        return ServerShopResult.SUCCESS;
    }

    public ServerShopResult remove(ServerPlayer player, ServerShopEntry entry) {
        if (!isOperator(player)) return ServerShopResult.NOT_OPERATOR;
        added.remove(entry);
        return ServerShopResult.SUCCESS;
    }
}
