/*
 * Carries the outcome of a server-shop action to one client as a success flag, a status key and a
 * chat component serialized to JSON. The server calls send or sendAdmin, which build either a
 * success message with arguments or a message from the result's own translation key, and then
 * encode writes the three fields. On the client, decode reads them back and handle passes the
 * packet to ClientServerShopCache on the work queue.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientServerShopCache;
import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.servershop.ServerShopResult;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Result of a server-shop action, sent as a translatable message resolved client-side. */
public class ServerShopActionResultPacket {
    private final boolean success;
    private final String statusKey;
    private final String messageJson;

    public ServerShopActionResultPacket(boolean success, String statusKey, String messageJson) {
        this.success = success;
        this.statusKey = statusKey;
        this.messageJson = messageJson;
    }

    public boolean success() {
        return success;
    }

    public String statusKey() {
        return statusKey;
    }

    public String messageJson() {
        return messageJson;
    }

    /**
     * A success message is used only when the result succeeded and a successKey was given; its
     * arguments are, in order, the item count, the item name and the formatted money. In every
     * other case the status key is the result's translation key with no arguments. The success
     * flag still copies result.isSuccess(), so a successful result with a null successKey arrives
     * marked as a success but carrying the result's own key.
     */
    public static void send(ServerPlayer player, ServerShopResult result, String successKey,
                            Component itemName, int items, long money) {
        String statusKey;
        Component message;
        if (result.isSuccess() && successKey != null) {
            statusKey = successKey;
            message = Component.m_237110_(successKey, items, itemName, MoneyFormat.formatWithName(money));
        } else {
            statusKey = result.translationKey();
            message = Component.m_237115_(statusKey);
        }
        ModNetwork.sendToPlayer(player, new ServerShopActionResultPacket(result.isSuccess(), statusKey,
                Component.Serializer.m_130703_(message)));
    }

    /**
     * Makes the same choice as send, but the success message takes the item name as its only
     * argument.
     */
    public static void sendAdmin(ServerPlayer player, ServerShopResult result, String successKey,
                                 Component itemName) {
        boolean success = result.isSuccess() && successKey != null;
        String statusKey = success ? successKey : result.translationKey();
        Component message = success ? Component.m_237110_(successKey, itemName)
                : Component.m_237115_(statusKey);
        ModNetwork.sendToPlayer(player, new ServerShopActionResultPacket(result.isSuccess(), statusKey,
                Component.Serializer.m_130703_(message)));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(success);
        buf.m_130070_(statusKey);
        buf.m_130070_(messageJson);
    }

    /**
     * Java evaluates constructor arguments left to right, so these reads follow the encode order:
     * the flag, then the status key, then the message JSON.
     */
    public static ServerShopActionResultPacket decode(FriendlyByteBuf buf) {
        return new ServerShopActionResultPacket(buf.readBoolean(), buf.m_130277_(), buf.m_130277_());
    }

    /**
     * Only the hand-off to the cache is enqueued, so the cache is touched on the main thread
     * rather than the network thread.
     */
    public static void handle(ServerShopActionResultPacket message,
                              Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientServerShopCache.acceptResult(message));
        context.setPacketHandled(true);
    }
}
