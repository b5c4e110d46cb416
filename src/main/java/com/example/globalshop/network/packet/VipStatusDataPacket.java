/*
 * Reports a player's VIP state to the client: whether they are VIP, until when, the configured
 * price and duration, and their current balance. build gathers these from the shop service, Config
 * and the economy service, and the client handler shows them.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.Config;
import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.shop.ShopService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record VipStatusDataPacket(boolean vip, long until, long price, int days, long balance) {

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(vip);
        buf.writeLong(until);
        buf.writeLong(price);
        buf.m_130130_(days);
        buf.writeLong(balance);
    }

    public static VipStatusDataPacket decode(FriendlyByteBuf buf) {
        // Field order matches encode: flag, until, price, days, balance.
        return new VipStatusDataPacket(buf.readBoolean(), buf.readLong(), buf.readLong(), buf.m_130242_(), buf.readLong());
    }

    public static void handle(VipStatusDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        ModNetwork.onClient(supplier, () -> ClientScreens.showVipStatus(message));
    }

    public static VipStatusDataPacket build(ShopService shop, ServerPlayer player) {
        UUID id = player.m_20148_();
        // Price and days are read from Config on each build, so a changed config shows up in the
        // next packet.
        return new VipStatusDataPacket(shop.isVip(id), shop.vipUntil(id), Config.vipPrice(), Config.vipDays(),
                EconomyServices.get(player).getBalance(id));
    }
}
