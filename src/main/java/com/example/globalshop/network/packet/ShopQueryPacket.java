/*
 * A client request for a market page described by a ShopViewState. The server answers on its main
 * thread with a ShopDataPacket for that view.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.network.ShopViewState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Asks for a page of the market; answered with a {@link ShopDataPacket}. */
public record ShopQueryPacket(ShopViewState view) {

    public void encode(FriendlyByteBuf buf) {
        view.encode(buf);
    }

    public static ShopQueryPacket decode(FriendlyByteBuf buf) {
        return new ShopQueryPacket(ShopViewState.decode(buf));
    }

    public static void handle(ShopQueryPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Ignored unless the sender has a ShopMenu open; the view is passed on just as it was
            // received.
            if (sender != null && sender.f_36096_ instanceof ShopMenu) {
                ShopDataPacket.send(sender, message.view);
            }
        });
        context.setPacketHandled(true);
    }
}
