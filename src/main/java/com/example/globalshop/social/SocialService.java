package com.example.globalshop.social;

import com.example.globalshop.Config;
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
    /** Price 0 = not published yet; no items = no offer. */
    public record Offer(List<ItemStack> items, long price) {
        static final Offer NONE = new Offer(List.of(), 0);
    }

    private final Map<List<UUID>, Offer> offers = new HashMap<>();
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
        Offer old = offer(sender.m_20148_(), partnerId);
        String what = describe(taken);
        taken.addAll(0, old.items());
        offers.put(List.of(sender.m_20148_(), partnerId), new Offer(taken, old.price()));
        return done(sender, partnerId, "globalshop.trade.line.offer", sender.m_6302_(), what);
    }

    public ShopResult publishPrice(ServerPlayer sender, UUID partnerId, long price) {
        if (offers.computeIfPresent(List.of(sender.m_20148_(), partnerId), (k, old) -> new Offer(old.items(), price)) == null) {
            return ShopResult.NO_OFFER;
        }
        return done(sender, partnerId, "globalshop.trade.line.price", sender.m_6302_(), MoneyFormat.formatWithName(price));
    }

    public ShopResult withdraw(ServerPlayer sender, UUID partnerId) {
        Offer offer = offer(sender.m_20148_(), partnerId);
        if (offer.items().isEmpty()) return ShopResult.NO_OFFER;
        if (!canReceive(sender, offer.items())) return ShopResult.MAILBOX_FULL;
        offers.remove(List.of(sender.m_20148_(), partnerId));
        receive(sender, offer.items());
        return done(sender, partnerId, "globalshop.trade.line.withdraw", sender.m_6302_(), describe(offer.items()));
    }

    /** Pays the partner's offer at exactly its published price; all is checked before anything moves. */
    public ShopResult payOffer(ServerPlayer payer, UUID partnerId, long amount) {
        UUID payerId = payer.m_20148_();
        Offer offer = offer(partnerId, payerId);
        if (offer.price() <= 0) return ShopResult.NO_OFFER;
        if (amount != offer.price()) return ShopResult.PRICE_MISMATCH;
        var economy = EconomyServices.get(payer);
        if (economy.getBalance(payerId) < amount) return ShopResult.INSUFFICIENT_FUNDS;
        if (economy.getBalance(partnerId) > Config.maxBalance() - amount) return ShopResult.BALANCE_LIMIT;
        if (!canReceive(payer, offer.items())) return ShopResult.MAILBOX_FULL;
        offers.remove(List.of(partnerId, payerId));
        economy.withdraw(payerId, amount);
        economy.deposit(partnerId, amount);
        receive(payer, offer.items());
        return done(payer, partnerId, "globalshop.trade.line.paid", payer.m_6302_(),
                MoneyFormat.formatWithName(amount), describe(offer.items()));
    }

    private static boolean canReceive(ServerPlayer player, List<ItemStack> items) {
        return ItemStacks.fits(player.m_150109_(), items) || !ShopServices.get(player).mailbox().isFull(player.m_20148_());
    }

    private static void receive(ServerPlayer player, List<ItemStack> items) {
        ShopServices.get(player).mailbox().deliver(player.m_20148_(),
                ItemStacks.giveAll(player.m_150109_(), items), "globalshop.mail.source.trade");
    }

    /** Keeps the line and sends the conversation to both players. */
    private ShopResult done(ServerPlayer sender, UUID partnerId, String key, Object... args) {
        conversation(sender.m_20148_(), partnerId).add(Component.m_237110_(key, args));
        ModNetwork.sendToPlayer(sender, ConversationDataPacket.build(this, sender, partnerId));
        ServerPlayer partner = sender.f_8924_.m_6846_().m_11259_(partnerId);
        if (partner != null) {
            ModNetwork.sendToPlayer(partner, ConversationDataPacket.build(this, partner, sender.m_20148_()));
        }
        return ShopResult.SUCCESS;
    }

    private static String describe(List<ItemStack> items) {
        return items.stream().map(s -> s.m_41613_() + " " + s.m_41786_().getString()).collect(Collectors.joining(", "));
    }
}
