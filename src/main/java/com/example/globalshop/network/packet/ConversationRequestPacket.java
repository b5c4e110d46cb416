/*
 * A client request for a conversation. On the server's main thread it replies with a
 * ConversationDataPacket built for the sender and the chosen partner.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.menu.TradeMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.social.SocialServices;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Asks for the conversation with a partner picked on the trade screen; ignored unless it is open. */
public record ConversationRequestPacket(UUID partnerId) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(partnerId);
    }

    public static ConversationRequestPacket decode(FriendlyByteBuf buf) {
        return new ConversationRequestPacket(buf.m_130259_());
    }

    public static void handle(ConversationRequestPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            var sender = context.getSender();
            // Requires the sender's current menu to be a TradeMenu; otherwise nothing is sent
            // back.
            if (sender != null && sender.f_36096_ instanceof TradeMenu) {
                ModNetwork.sendToPlayer(sender, ConversationDataPacket.build(SocialServices.get(sender), sender, message.partnerId));
            }
        });
        context.setPacketHandled(true);
    }
}
