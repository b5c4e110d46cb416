package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.social.SocialService;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** The lines of the viewer's conversation with a partner. */
public record ConversationDataPacket(UUID partnerId, List<Component> lines) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(partnerId);
        buf.m_130130_(lines.size());
        lines.forEach(line -> buf.m_130070_(Component.Serializer.m_130703_(line)));
    }

    public static ConversationDataPacket decode(FriendlyByteBuf buf) {
        return new ConversationDataPacket(buf.m_130259_(), IntStream.range(0, buf.m_130242_())
                .<Component>mapToObj(i -> Component.Serializer.m_130701_(buf.m_130277_())).toList());
    }

    public static void handle(ConversationDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        MailboxDataPacket.onClient(supplier, () -> ClientScreens.acceptConversation(message));
    }

    public static ConversationDataPacket build(SocialService social, ServerPlayer viewer, UUID partnerId) {
        return new ConversationDataPacket(partnerId, social.conversation(viewer.m_20148_(), partnerId));
    }
}
