package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.social.SocialService;
import com.example.globalshop.social.SocialService.Offer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/** A pair's conversation as one side sees it: the lines and both offers. */
public record ConversationDataPacket(UUID partnerId, List<Component> lines, Offer mine, Offer theirs) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(partnerId);
        buf.m_130130_(lines.size());
        lines.forEach(line -> buf.m_130070_(Component.Serializer.m_130703_(line)));
        for (Offer offer : List.of(mine, theirs)) {
            buf.m_130130_(offer.items().size());
            offer.items().forEach(buf::m_130055_);
            buf.writeLong(offer.price());
        }
    }

    private static Offer readOffer(FriendlyByteBuf buf) {
        List<ItemStack> items = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--) items.add(buf.m_130267_());
        return new Offer(items, buf.readLong());
    }

    public static ConversationDataPacket decode(FriendlyByteBuf buf) {
        UUID partnerId = buf.m_130259_();
        List<Component> lines = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--) lines.add(Component.Serializer.m_130701_(buf.m_130277_()));
        return new ConversationDataPacket(partnerId, lines, readOffer(buf), readOffer(buf));
    }

    public static void handle(ConversationDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientScreens.acceptConversation(message);
            }
        });
        context.setPacketHandled(true);
    }

    public static ConversationDataPacket build(SocialService social, ServerPlayer viewer, UUID partnerId) {
        UUID viewerId = viewer.m_20148_();
        return new ConversationDataPacket(partnerId, social.conversation(viewerId, partnerId),
                social.offer(viewerId, partnerId), social.offer(partnerId, viewerId));
    }
}
