/*
 * Keeps an item offer with an asking price for each ordered pair of players, and a conversation of
 * chat lines for each unordered pair. Offering moves items out of the given pools into the offer,
 * and publishing sets its price. The partner can then pay exactly that price to receive the items,
 * or the sender can withdraw them. Every successful action appends a line to the pair's
 * conversation and sends it to the sender, and also to the partner when the server's lookup by id
 * finds one.
 */
package com.example.globalshop.social;

import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.ConversationDataPacket;
import com.example.globalshop.shop.ItemPool;
import com.example.globalshop.shop.ItemStacks;
import com.example.globalshop.shop.ShopResult;
import com.example.globalshop.shop.ShopServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Offers between two players (items with an asking price) and each pair's conversation. */
public class SocialService {
    /** Price 0 = not published yet. */
    public record Offer(List<ItemStack> items, long price) {
        /**
         * Returned for pairs with no offer, and never stored.
         */
        static final Offer NONE = new Offer(List.of(), 0);
    }

    /**
     * Keyed by List.of(from, to), so the two directions of a pair are separate offers.
     */
    private final Map<List<UUID>, Offer> offers = new HashMap<>();
    /**
     * Keyed by the two ids in ascending order, so both players share one conversation.
     */
    private final Map<List<UUID>, List<Component>> conversations = new HashMap<>();

    public Offer offer(UUID from, UUID to) {
        return offers.getOrDefault(List.of(from, to), Offer.NONE);
    }

    public List<Component> conversation(UUID a, UUID b) {
        return conversations.computeIfAbsent(a.compareTo(b) < 0 ? List.of(a, b) : List.of(b, a), k -> new ArrayList<>());
    }

    public ShopResult offerTo(ServerPlayer sender, UUID partnerId, List<ItemPool> pools) {
        List<ItemStack> taken = ItemStacks.takeAll(pools);
        if (taken.isEmpty()) return ShopResult.EMPTY_OFFER;
        // Items are appended to the existing offer's list, so repeated offers accumulate and any
        // published price is kept.
        offers.computeIfAbsent(List.of(sender.m_20148_(), partnerId), k -> new Offer(new ArrayList<>(), 0)).items().addAll(taken);
        return done(sender, partnerId, "globalshop.trade.line.offer", sender.m_6302_(), describe(taken));
    }

    public ShopResult publishPrice(ServerPlayer sender, UUID partnerId, long price) {
        // computeIfPresent returns null when the sender has no offer to this partner. Otherwise
        // the items are kept and the price is replaced.
        if (offers.computeIfPresent(List.of(sender.m_20148_(), partnerId), (k, old) -> new Offer(old.items(), price)) == null) {
            return ShopResult.NO_OFFER;
        }
        return done(sender, partnerId, "globalshop.trade.line.price", sender.m_6302_(), MoneyFormat.formatWithName(price));
    }

    public ShopResult withdraw(ServerPlayer sender, UUID partnerId) {
        Offer offer = offers.remove(List.of(sender.m_20148_(), partnerId));
        if (offer == null) return ShopResult.NO_OFFER;
        // The withdrawn items go back to the sender, spilling into mail or onto the ground as
        // receive decides.
        receive(sender, offer.items());
        return done(sender, partnerId, "globalshop.trade.line.withdraw", sender.m_6302_(), describe(offer.items()));
    }

    /** Pays the partner's offer at exactly its published price. */
    public ShopResult payOffer(ServerPlayer payer, UUID partnerId, long amount) {
        UUID payerId = payer.m_20148_();
        // Looks up the partner's offer to the payer. A price of 0 means the offer is not published
        // yet and cannot be paid.
        Offer offer = offers.get(List.of(partnerId, payerId));
        if (offer == null || offer.price() <= 0) return ShopResult.NO_OFFER;
        // Example: an offer priced at 500 rejects a payment of 499 or 501 with PRICE_MISMATCH.
        if (amount != offer.price()) return ShopResult.PRICE_MISMATCH;
        var economy = EconomyServices.get(payer);
        if (economy.getBalance(payerId) < amount) return ShopResult.INSUFFICIENT_FUNDS;
        if (!economy.deposit(partnerId, amount)) return ShopResult.BALANCE_LIMIT;
        economy.withdraw(payerId, amount);
        offers.remove(List.of(partnerId, payerId));
        receive(payer, offer.items());
        return done(payer, partnerId, "globalshop.trade.line.paid", payer.m_6302_(),
                MoneyFormat.formatWithName(amount), describe(offer.items()));
    }

    /** Inventory first, then the mailbox, else dropped at the player's feet. */
    private static void receive(ServerPlayer player, List<ItemStack> items) {
        List<ItemStack> left = ItemStacks.giveAll(player.m_150109_(), items);
        // deliver returns true for an empty leftover list, so nothing is dropped when all the
        // items fit.
        if (!ShopServices.get(player).mailbox().deliver(player.m_20148_(), left, "globalshop.mail.source.trade")) {
            left.forEach(stack -> player.m_36176_(stack, false));
        }
    }

    /** Keeps the line and sends the conversation to both players. */
    private ShopResult done(ServerPlayer sender, UUID partnerId, String key, Object... args) {
        conversation(sender.m_20148_(), partnerId).add(Component.m_237110_(key, args));
        ModNetwork.sendToPlayer(sender, ConversationDataPacket.build(this, sender, partnerId));
        // Each packet is built from its receiver's side of the conversation.
        ServerPlayer partner = sender.f_8924_.m_6846_().m_11259_(partnerId);
        if (partner != null) {
            ModNetwork.sendToPlayer(partner, ConversationDataPacket.build(this, partner, sender.m_20148_()));
        }
        return ShopResult.SUCCESS;
    }

    private static String describe(List<ItemStack> items) {
        // Joins one count-and-name part per stack, separated by commas.
        return items.stream().map(s -> s.m_41613_() + " " + s.m_41786_().getString()).collect(Collectors.joining(", "));
    }
}
