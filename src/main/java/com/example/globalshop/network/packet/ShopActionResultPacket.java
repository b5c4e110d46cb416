/*
 * Answers a shop action with its ShopResult and a freshly built ShopDataPacket, so the client gets
 * both the outcome and the updated page in one message. send logs refusals at debug level and
 * builds the refresh from the caller's view. encode writes the result and then the embedded
 * packet's own encoding, and decode reads them back in that order. handle then passes the pair to
 * ClientShopCache on the main thread.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.client.ClientShopCache;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.shop.ShopResult;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** ShopResult of an action, carrying refreshed shop data along with it. */
public class ShopActionResultPacket {
    private final ShopResult result;
    private final ShopDataPacket refresh;

    public ShopActionResultPacket(ShopResult result, ShopDataPacket refresh) {
        this.result = result;
        this.refresh = refresh;
    }

    public ShopResult result() {
        return result;
    }

    public ShopDataPacket refresh() {
        return refresh;
    }

    public void encode(FriendlyByteBuf buf) {
        // The result must come before the refresh, because decode reads the ShopResult first and
        // then hands the rest of the buffer to ShopDataPacket.decode.
        buf.m_130068_(result);
        refresh.encode(buf);
    }

    public static ShopActionResultPacket decode(FriendlyByteBuf buf) {
        ShopResult result = buf.m_130066_(ShopResult.class);
        ShopDataPacket refresh = ShopDataPacket.decode(buf);
        return new ShopActionResultPacket(result, refresh);
    }

    public static void handle(ShopActionResultPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientShopCache.acceptResult(message));
        context.setPacketHandled(true);
    }

    public static void send(ServerPlayer player, ShopResult result, ShopViewState view) {
        if (!result.isSuccess()) {
            GlobalShop.LOGGER.debug("globalshop: {} refused for {} ({})", result,
                    player.m_36316_().getName(), view.query());
        }
        // The refresh is built after the action has run, and ShopDataPacket.build applies its own
        // validation and page clamping to the view.
        ModNetwork.sendToPlayer(player, new ShopActionResultPacket(result, ShopDataPacket.build(player, view)));
    }
}
