/*
 * Sends a viewer the chat lines of one conversation together with both sides' pending offers. The
 * server builds it from the social service, and the client hands it to the conversation screen.
 * Lines travel as serialised text; each offer travels as a stack count, the stacks, then a price.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.social.SocialService.Offer;
import com.example.globalshop.social.SocialService;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** The viewer's conversation with a partner, and both their offers. */
public record ConversationDataPacket(UUID partnerId, List<Component> lines, Offer theirs, Offer yours) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(partnerId);
        buf.m_130130_(lines.size());
        // Each line is turned into a string through Component.Serializer and parsed back the same
        // way on decode.
        lines.forEach(line -> buf.m_130070_(Component.Serializer.m_130703_(line)));
        write(buf, theirs);
        write(buf, yours);
    }

    private static void write(FriendlyByteBuf buf, Offer offer) {
        buf.m_130130_(offer.items().size());
        offer.items().forEach(buf::m_130055_);
        buf.writeLong(offer.price());
    }

    private static Offer read(FriendlyByteBuf buf) {
        // The count is read before any stack, and toList reads every stack before the price,
        // because constructor arguments are evaluated left to right.
        return new Offer(IntStream.range(0, buf.m_130242_()).mapToObj(i -> buf.m_130267_()).toList(), buf.readLong());
    }

    public static ConversationDataPacket decode(FriendlyByteBuf buf) {
        // Reads the partner id, then the lines, then theirs before yours: the same order encode
        // writes them.
        return new ConversationDataPacket(buf.m_130259_(), IntStream.range(0, buf.m_130242_())
                .<Component>mapToObj(i -> Component.Serializer.m_130701_(buf.m_130277_())).toList(), read(buf), read(buf));
    }

    public static void handle(ConversationDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        ModNetwork.onClient(supplier, () -> ClientScreens.acceptConversation(message));
    }

    public static ConversationDataPacket build(SocialService social, ServerPlayer viewer, UUID partnerId) {
        UUID viewerId = viewer.m_20148_();
        // theirs is the partner's offer to the viewer and yours is the viewer's offer to the
        // partner, as the swapped argument order shows.
        return new ConversationDataPacket(partnerId, social.conversation(viewerId, partnerId),
                social.offer(partnerId, viewerId), social.offer(viewerId, partnerId));
    }
}
