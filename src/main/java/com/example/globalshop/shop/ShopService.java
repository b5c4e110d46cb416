/*
 * Runs one server's player market in memory. Sellers list the stack they hold, buyers pay through
 * the economy and receive items in their inventory or by mail, and each sale is logged. All times
 * come from clock, which the mailbox reads as well, so listing, mail and VIP expiry and the
 * purchase cooldown share one source. Listing ids rise from 1, so insertion order matches id
 * order.
 */
package com.example.globalshop.shop;

import com.example.globalshop.Config;
import com.example.globalshop.economy.EconomyService;
import com.example.globalshop.economy.EconomyServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.LongSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** The player market of one server: listings, blacklist, trade log and VIP periods, in memory. */
public class ShopService {
    public LongSupplier clock = System::currentTimeMillis;

    private final MinecraftServer server;
    /**
     * The lambda reads the field on every call, so a clock assigned later also drives mail expiry.
     */
    private final Mailbox mailbox = new Mailbox(() -> clock.getAsLong());
    private final Map<Long, Listing> listings = new LinkedHashMap<>();
    private final Map<UUID, Long> lastPurchase = new HashMap<>();
    private final Map<UUID, Long> vipUntil = new HashMap<>();
    /**
     * Kept sorted, so blacklist() returns item ids in alphabetical order.
     */
    private final TreeSet<String> blacklist = new TreeSet<>();
    private final List<TradeLogEntry> log = new ArrayList<>();
    private long nextId = 1;

    public ShopService(MinecraftServer server) {
        this.server = server;
    }

    public Mailbox mailbox() {
        return mailbox;
    }

    /** Lists the whole held stack at the given unit price. */
    public ShopResult list(ServerPlayer player, long unitPrice) {
        UUID id = player.m_20148_();
        ItemStack held = player.m_21205_();
        // The checks run in this order and the first failure is returned, so LISTING_DISABLED wins
        // over any stock or price problem.
        if (!Config.allowListing() && !player.m_20310_(2)) return ShopResult.LISTING_DISABLED;
        if (held.m_41619_() || held.m_41613_() > Config.maxStock()) return ShopResult.INVALID_STOCK;
        if (blacklist.contains(ItemStacks.idOf(held))) return ShopResult.BLACKLISTED;
        // Expired listings still count toward this limit until they are unlisted.
        if (listingsOf(id).size() >= Config.listingLimitFor(isVip(id))) return ShopResult.LISTING_LIMIT;
        if (unitPrice < 1 || unitPrice > Config.maxUnitPrice()) return ShopResult.INVALID_PRICE;
        long listingId = nextId++;
        // The listing stores a one-item template and takes the held count as its stock. The hand
        // is cleared below.
        listings.put(listingId, new Listing(listingId, id, player.m_36316_().getName(), held.m_255036_(1),
                unitPrice, held.m_41613_(), clock.getAsLong()));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return ShopResult.SUCCESS;
    }

    /** Every check comes before money moves; items go to the inventory, the rest by mail. */
    public ShopResult buy(ServerPlayer buyer, long listingId, int quantity) {
        UUID id = buyer.m_20148_();
        long now = clock.getAsLong();
        Long last = lastPurchase.put(id, now);
        if (last != null && now - last < Config.purchaseCooldownMs()) return ShopResult.COOLDOWN;
        Listing listing = listings.get(listingId);
        if (listing == null) return ShopResult.NOT_FOUND;
        if (now >= listing.expiresAt()) return ShopResult.EXPIRED;
        if (listing.sellerId().equals(id)) return ShopResult.OWN_LISTING;
        // The quantity must lie between 1 and the smaller of the stock and maxPerPurchase.
        if (quantity < 1 || quantity > Math.min(listing.stock(), Config.maxPerPurchase())) {
            return ShopResult.INVALID_QUANTITY;
        }
        long total = listing.unitPrice() * quantity;
        // The commission rounds down. A total of 100 at 5% leaves 95 for the seller; a total of 50
        // at 3% takes 150/100 = 1 and leaves 49.
        long proceeds = total - total * Config.marketCommissionPercent() / 100;
        EconomyService economy = EconomyServices.get(server);
        if (economy.getBalance(id) < total) return ShopResult.INSUFFICIENT_FUNDS;
        // The seller's balance after the proceeds must stay within maxBalance.
        if (economy.getBalance(listing.sellerId()) + proceeds > Config.maxBalance()) return ShopResult.BALANCE_LIMIT;
        List<ItemStack> stacks = ItemStacks.stacksOf(listing.template(), quantity);
        // This is refused only when the items do not all fit and the mailbox is also full.
        if (!ItemStacks.fits(buyer.m_150109_(), stacks) && mailbox.isFull(id)) return ShopResult.MAILBOX_FULL;

        economy.withdraw(id, total);
        economy.deposit(listing.sellerId(), proceeds);
        // Buying the whole stock removes the listing. Otherwise the listing is replaced by a copy
        // with the reduced stock.
        if (listing.stock() == quantity) {
            listings.remove(listingId);
        } else {
            listings.put(listingId, listing.withStock(listing.stock() - quantity));
        }
        // Leftovers from giveAll go to the buyer's mailbox, and an empty leftover list adds no
        // mail.
        mailbox.deliver(id, ItemStacks.giveAll(buyer.m_150109_(), stacks), "globalshop.mail.source.market");
        // The entry is appended, and the loop below then drops the oldest entries until the log is
        // within tradeLogRetention.
        log.add(new TradeLogEntry(now, listing.sellerId(), listing.sellerName(), id,
                buyer.m_36316_().getName(), listing.template(), quantity, total));
        while (log.size() > Config.tradeLogRetention()) log.remove(0);
        return ShopResult.SUCCESS;
    }

    /** Removes every listing of the player, expired ones too, and mails back the stock. */
    public int unlistAll(ServerPlayer player) {
        int removed = 0;
        // listingsOf returns a separate list, so removing from listings inside this loop does not
        // disturb the iteration.
        for (Listing listing : listingsOf(player.m_20148_())) {
            // Stock that cannot be mailed stays listed.
            if (mailbox.deliver(listing.sellerId(), ItemStacks.stacksOf(listing.template(), listing.stock()),
                    "globalshop.mail.source.unlisted")) {
                listings.remove(listing.id());
                removed++;
            }
        }
        return removed;
    }

    /** Expired listings only when asked for. */
    public List<Listing> search(String query, ShopSort sort, UUID sellerFilter, boolean includeOwnExpired) {
        // Matching is case-insensitive, against the name text and the registry id. An empty query
        // matches every listing, and a null sellerFilter keeps all sellers.
        String needle = query.toLowerCase(Locale.ROOT);
        long now = clock.getAsLong();
        return listings.values().stream()
                .filter(l -> sellerFilter == null || sellerFilter.equals(l.sellerId()))
                .filter(l -> includeOwnExpired || now < l.expiresAt())
                .filter(l -> (l.template().m_41786_().getString() + " " + ItemStacks.idOf(l.template()))
                        .toLowerCase(Locale.ROOT).contains(needle))
                .sorted(sort.order)
                .toList();
    }

    public List<Listing> listingsOf(UUID seller) {
        // Includes expired listings, in listing order.
        return listings.values().stream().filter(l -> l.sellerId().equals(seller)).toList();
    }

    public boolean isVip(UUID player) {
        // A player with no entry reads as 0 and is never VIP.
        return vipUntil(player) > clock.getAsLong();
    }

    public long vipUntil(UUID player) {
        return vipUntil.getOrDefault(player, 0L);
    }

    /** Adds one period, to the running one if there is one. */
    public ShopResult buyVip(ServerPlayer player) {
        UUID id = player.m_20148_();
        if (!EconomyServices.get(server).withdraw(id, Config.vipPrice())) return ShopResult.INSUFFICIENT_FUNDS;
        // Example: with now at 1000, VIP until 5000 and a period of 2000, the result is 7000. If
        // VIP had lapsed at 500, the period would start from now, giving 3000.
        vipUntil.put(id, Math.max(clock.getAsLong(), vipUntil(id)) + Config.vipMillis());
        return ShopResult.SUCCESS;
    }

    public List<String> blacklist() {
        return List.copyOf(blacklist);
    }

    /** True when the item is now blacklisted. */
    public boolean toggleBlacklist(String itemId) {
        // Removal short-circuits: a present id is removed and false is returned, while an absent
        // id is added and true is returned.
        return !blacklist.remove(itemId) && blacklist.add(itemId);
    }

    public List<TradeLogEntry> tradeLog() {
        return List.copyOf(log);
    }

    /** Newest first, as seller or buyer. */
    public List<TradeLogEntry> tradesOf(UUID player, int limit) {
        List<TradeLogEntry> trades = new ArrayList<>();
        // Walks from the newest end and stops after limit matches, so a limit of 0 gives an empty
        // list.
        for (int i = log.size() - 1; i >= 0 && trades.size() < limit; i--) {
            TradeLogEntry entry = log.get(i);
            if (player.equals(entry.sellerId()) || player.equals(entry.actorId())) trades.add(entry);
        }
        return trades;
    }
}
