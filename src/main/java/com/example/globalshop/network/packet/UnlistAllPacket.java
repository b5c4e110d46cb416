/*
 * Asks the server to cancel all listings of the sending player and then refresh their shop view.
 * handle runs on the main thread and ignores packets that have no sender or whose sender has no
 * ShopMenu open. Otherwise it calls unlistAll, then replies first with a ShopActionResultPacket
 * and then with a ShopDataPacket, both built from the view the client sent.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.shop.ShopResult;
import com.example.globalshop.shop.ShopServices;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Cancels every listing the sender owns. */
public class UnlistAllPacket {
    private final ShopViewState view;

    public UnlistAllPacket(ShopViewState view) {
        this.view = view;
    }

    public void encode(FriendlyByteBuf buf) {
        view.encode(buf);
    }

    public static UnlistAllPacket decode(FriendlyByteBuf buf) {
        return new UnlistAllPacket(ShopViewState.decode(buf));
    }

    public static void handle(UnlistAllPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (!(sender.f_36096_ instanceof ShopMenu)) {
                return;
            }
            int removed = ShopServices.get(sender).unlistAll(sender);
            // A count of zero is reported as NOT_THE_OWNER, so a player with no listings gets a
            // refusal; any positive count is reported as SUCCESS.
            ShopActionResultPacket.send(sender,
                    removed > 0 ? ShopResult.SUCCESS : ShopResult.NOT_THE_OWNER, message.view);
            ShopDataPacket.send(sender, message.view);
        });
        context.setPacketHandled(true);
    }
}
