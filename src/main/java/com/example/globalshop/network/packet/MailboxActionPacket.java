/*
 * A client request to claim or delete one mail by id. The server runs it against the sender's
 * mailbox, tells the sender the outcome in a message and sends back the refreshed mailbox.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.shop.ShopResult;
import com.example.globalshop.shop.ShopService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record MailboxActionPacket(long id, boolean delete) {

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.writeBoolean(delete);
    }

    public static MailboxActionPacket decode(FriendlyByteBuf buf) {
        return new MailboxActionPacket(buf.readLong(), buf.readBoolean());
    }

    public static void handle(MailboxActionPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;
            ShopService shop = GlobalShop.shop(sender);
            // Delete is given only the owner's UUID, while claim is given the whole player.
            ShopResult result = message.delete ? shop.mailbox().delete(sender.m_20148_(), message.id)
                    : shop.mailbox().claim(sender, message.id);
            // A failed result shows its own translation key; a success shows the deleted or
            // claimed key, chosen by the flag.
            sender.m_213846_(Component.m_237115_(!result.isSuccess() ? result.translationKey()
                    : message.delete ? "globalshop.mail.deleted" : "globalshop.mail.claimed"));
            // Sent after success and failure alike, so the client receives the current list after
            // either outcome.
            ModNetwork.sendToPlayer(sender, MailboxDataPacket.build(shop, sender.m_20148_()));
        });
        context.setPacketHandled(true);
    }
}
