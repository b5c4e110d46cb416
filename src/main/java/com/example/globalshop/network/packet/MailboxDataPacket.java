/*
 * Ships a player's whole mailbox to the client as a list of MailView summaries, which the client
 * handler uses to open the mailbox screen.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.network.MailView;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.shop.ShopService;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record MailboxDataPacket(List<MailView> mails) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(mails.size());
        mails.forEach(mail -> mail.encode(buf));
    }

    public static MailboxDataPacket decode(FriendlyByteBuf buf) {
        // The leading count sets how many MailView entries are read; a count of zero yields an
        // empty list.
        return new MailboxDataPacket(IntStream.range(0, buf.m_130242_()).mapToObj(i -> MailView.decode(buf)).toList());
    }

    public static void handle(MailboxDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        ModNetwork.onClient(supplier, () -> ClientScreens.openMailbox(message));
    }

    public static MailboxDataPacket build(ShopService shop, UUID viewerId) {
        // Each mail from mailsOf is summarised through MailView.of, keeping the order mailsOf
        // returns.
        return new MailboxDataPacket(shop.mailbox().mailsOf(viewerId).stream().map(MailView::of).toList());
    }
}
