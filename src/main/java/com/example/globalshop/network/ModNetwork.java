/*
 * Owns the single SimpleChannel the mod talks over and gives each packet class a numeric id along
 * with its encoder, decoder and handler. It also offers helpers to send to the server or to one
 * player. register must run before any packet is sent, since the channel knows no message types
 * until then. Client-bound handlers go through onClient, which queues their work only on a
 * physical client and marks the packet handled on either side.
 */
package com.example.globalshop.network;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.network.packet.BuyListingPacket;
import com.example.globalshop.network.packet.ConversationDataPacket;
import com.example.globalshop.network.packet.ConversationRequestPacket;
import com.example.globalshop.network.packet.MailboxActionPacket;
import com.example.globalshop.network.packet.MailboxDataPacket;
import com.example.globalshop.network.packet.PlayerListDataPacket;
import com.example.globalshop.network.packet.RankingDataPacket;
import com.example.globalshop.network.packet.ServerShopActionPacket;
import com.example.globalshop.network.packet.ServerShopActionResultPacket;
import com.example.globalshop.network.packet.ServerShopDataPacket;
import com.example.globalshop.network.packet.ShopActionResultPacket;
import com.example.globalshop.network.packet.ShopDataPacket;
import com.example.globalshop.network.packet.ShopQueryPacket;
import com.example.globalshop.network.packet.TradeLogDataPacket;
import com.example.globalshop.network.packet.TradeOfferActionPacket;
import com.example.globalshop.network.packet.UnlistAllPacket;
import com.example.globalshop.network.packet.VipStatusDataPacket;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's one channel; every packet in network/packet is registered here. */
public final class ModNetwork {

    /**
     * Both sides compare this string, so a client and a server holding different values refuse
     * each other on this channel.
     */
    private static final String PROTOCOL = "1";

    /**
     * The channel is named main under the mod id. The three lambdas supply this side's version and
     * accept the other side only on an exact string match.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(GlobalShop.MODID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    public static void register() {
        // Ids are handed out in call order, so both sides must register the same packets in the
        // same sequence; inserting a line shifts every later id.
        int id = 0;
        CHANNEL.registerMessage(id++, ShopQueryPacket.class, ShopQueryPacket::encode, ShopQueryPacket::decode, ShopQueryPacket::handle);
        CHANNEL.registerMessage(id++, BuyListingPacket.class, BuyListingPacket::encode, BuyListingPacket::decode, BuyListingPacket::handle);
        CHANNEL.registerMessage(id++, UnlistAllPacket.class, UnlistAllPacket::encode, UnlistAllPacket::decode, UnlistAllPacket::handle);
        CHANNEL.registerMessage(id++, ShopDataPacket.class, ShopDataPacket::encode, ShopDataPacket::decode, ShopDataPacket::handle);
        CHANNEL.registerMessage(id++, ShopActionResultPacket.class, ShopActionResultPacket::encode, ShopActionResultPacket::decode, ShopActionResultPacket::handle);
        CHANNEL.registerMessage(id++, MailboxDataPacket.class, MailboxDataPacket::encode, MailboxDataPacket::decode, MailboxDataPacket::handle);
        CHANNEL.registerMessage(id++, MailboxActionPacket.class, MailboxActionPacket::encode, MailboxActionPacket::decode, MailboxActionPacket::handle);
        CHANNEL.registerMessage(id++, TradeLogDataPacket.class, TradeLogDataPacket::encode, TradeLogDataPacket::decode, TradeLogDataPacket::handle);
        CHANNEL.registerMessage(id++, RankingDataPacket.class, RankingDataPacket::encode, RankingDataPacket::decode, RankingDataPacket::handle);
        CHANNEL.registerMessage(id++, VipStatusDataPacket.class, VipStatusDataPacket::encode, VipStatusDataPacket::decode, VipStatusDataPacket::handle);
        // handle here is an instance method, so the reference takes the decoded message as
        // receiver and the context supplier as argument, giving the same handler shape as the
        // static ones.
        CHANNEL.registerMessage(id++, ServerShopActionPacket.class, ServerShopActionPacket::encode, ServerShopActionPacket::decode, ServerShopActionPacket::handle);
        CHANNEL.registerMessage(id++, ServerShopDataPacket.class, ServerShopDataPacket::encode, ServerShopDataPacket::decode, ServerShopDataPacket::handle);
        CHANNEL.registerMessage(id++, ServerShopActionResultPacket.class, ServerShopActionResultPacket::encode, ServerShopActionResultPacket::decode, ServerShopActionResultPacket::handle);
        CHANNEL.registerMessage(id++, PlayerListDataPacket.class, PlayerListDataPacket::encode, PlayerListDataPacket::decode, PlayerListDataPacket::handle);
        CHANNEL.registerMessage(id++, ConversationRequestPacket.class, ConversationRequestPacket::encode, ConversationRequestPacket::decode, ConversationRequestPacket::handle);
        CHANNEL.registerMessage(id++, ConversationDataPacket.class, ConversationDataPacket::encode, ConversationDataPacket::decode, ConversationDataPacket::handle);
        // The last registration uses id without incrementing it, so the seventeen packets get ids
        // 0 to 16.
        CHANNEL.registerMessage(id, TradeOfferActionPacket.class, TradeOfferActionPacket::encode, TradeOfferActionPacket::decode, TradeOfferActionPacket::handle);
    }

    public static void sendToServer(Object message) {
        // Sends from the client to the server over this channel.
        CHANNEL.sendToServer(message);
    }

    public static void sendToPlayer(ServerPlayer player, Object message) {
        // Targets exactly one connected player; the supplier returns the given player whenever it
        // is asked.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /** Handles a message on the physical client only, so a dedicated server never loads client classes. */
    public static void onClient(Supplier<NetworkEvent.Context> supplier, Runnable action) {
        NetworkEvent.Context context = supplier.get();
        // The check is on the physical side, so a client-bound handler still runs in a
        // single-player game, while a dedicated server never queues it.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            context.enqueueWork(action);
        }
        // Set even when the action is skipped, so the packet counts as handled on both sides.
        context.setPacketHandled(true);
    }
}
