/*
 * A client request to buy a quantity of one listing, bundled with the view the client had open so
 * the reply can refresh that same page. The server handles it on its main thread, runs the
 * purchase through the sender's shop service and answers with the result.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.shop.ShopServices;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Buys some of a listing; answered with a {@link ShopActionResultPacket} for the sender's view. */
public record BuyListingPacket(long listingId, int quantity, ShopViewState view) {

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(listingId);
        buf.m_130130_(quantity);
        view.encode(buf);
    }

    public static BuyListingPacket decode(FriendlyByteBuf buf) {
        return new BuyListingPacket(buf.readLong(), buf.m_130242_(), ShopViewState.decode(buf));
    }

    public static void handle(BuyListingPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work is queued onto the server thread, because shop state is touched there rather than
        // on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Dropped silently when the sender is missing or their current menu is not a ShopMenu,
            // so a purchase needs the market screen open.
            if (sender != null && sender.f_36096_ instanceof ShopMenu) {
                ShopActionResultPacket.send(sender,
                        ShopServices.get(sender).buy(sender, message.listingId, message.quantity), message.view);
            }
        });
        // Set right away, outside the queued work, so the packet counts as handled before the
        // purchase runs.
        context.setPacketHandled(true);
    }
}
