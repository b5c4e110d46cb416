/*
 * Summarises one mail for the client: a single-item icon, the summed count of all its stacks, the
 * source string and the expiry. It also moves that summary over the network.
 */
package com.example.globalshop.network;

import com.example.globalshop.shop.Mailbox;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** A mailbox row: the first stack as the icon, the count of all. */
public record MailView(long id, ItemStack display, int totalCount, String source, long expiresAt) {

    public static MailView of(Mailbox.Mail mail) {
        // Adds up the counts of all stacks; for example, stacks of 64 and 10 give 74.
        int total = mail.items().stream().mapToInt(ItemStack::m_41613_).sum();
        // Reads the first stack, so a mail must hold at least one stack when it is summarised.
        return new MailView(mail.id(), mail.items().get(0).m_255036_(1), total, mail.sourceKey(), mail.expiresAt());
    }

    public Component sourceKey() {
        return Component.m_237115_(source);
    }

    public boolean expiredAt(long now) {
        // A mail counts as expired from the instant now reaches expiresAt, inclusive.
        return now >= expiresAt;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.m_130055_(display);
        buf.m_130130_(totalCount);
        buf.m_130070_(source);
        buf.writeLong(expiresAt);
    }

    public static MailView decode(FriendlyByteBuf buf) {
        return new MailView(buf.readLong(), buf.m_130267_(), buf.m_130242_(), buf.m_130277_(), buf.readLong());
    }
}
