package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.network.MailView;
import com.example.globalshop.shop.ShopService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: the viewer's mailbox, opened as a fresh MailboxScreen. */
public record MailboxDataPacket(List<MailView> mails) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(mails.size());
        mails.forEach(mail -> mail.encode(buf));
    }

    public static MailboxDataPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<MailView> mails = new ArrayList<>();
        for (int i = 0; i < count; i++) mails.add(MailView.decode(buf));
        return new MailboxDataPacket(mails);
    }

    public static void handle(MailboxDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientScreens.openMailbox(message);
            }
        });
        context.setPacketHandled(true);
    }

    public static MailboxDataPacket build(ShopService shop, UUID viewerId) {
        return new MailboxDataPacket(shop.mailbox().mailsOf(viewerId).stream().map(MailView::of).toList());
    }
}
