/*
 * A client request to the server shop naming an action, a tab, a page and a row on that page. On
 * the main thread it resolves the row against the tab's current entries, performs the action and
 * reports the outcome. It then resends the requested page for every request that reaches the
 * lookup.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.servershop.ServerShopServices;
import com.example.globalshop.servershop.ServerShopTab;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Buys, recycles or removes the row at the index of a tab's page, then shows that page again. */
public record ServerShopActionPacket(Action action, ServerShopTab tab, int page, int index) {

    /**
     * VIEW only refreshes the page. BUY and RECYCLE report through the regular result packet,
     * REMOVE through the admin one.
     */
    public enum Action { VIEW, BUY, RECYCLE, REMOVE }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(action);
        buf.m_130068_(tab);
        buf.m_130130_(page);
        buf.m_130130_(index);
    }

    public static ServerShopActionPacket decode(FriendlyByteBuf buf) {
        return new ServerShopActionPacket(buf.m_130066_(Action.class), buf.m_130066_(ServerShopTab.class),
                buf.m_130242_(), buf.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || !(sender.f_36096_ instanceof ServerShopMenu)) return;
            var shop = ServerShopServices.get(sender);
            var rows = shop.entriesFor(tab);
            // Turns the page-relative row into an index into the whole tab; for example, page 2,
            // row 3 becomes 2 * PAGE_SIZE + 3.
            int i = page * ServerShopDataPacket.PAGE_SIZE + index;
            // A row gone since the page was sent just gets the fresh page.
            var entry = action == Action.VIEW || i < 0 || i >= rows.size() ? null : rows.get(i);
            // A VIEW or a negative index also leaves entry null, so only the page resend below
            // runs.
            if (entry != null && action == Action.REMOVE) {
                // Removal is reported through sendAdmin, with the removed key and the entry's item
                // name.
                ServerShopActionResultPacket.sendAdmin(sender, shop.remove(sender, entry),
                        "globalshop.servershop.removed", entry.template().m_41786_());
            } else if (entry != null) {
                boolean buy = action == Action.BUY;
                // The message carries sellPrice for a buy and buybackPrice for a recycle, plus the
                // item name and bundle size.
                ServerShopActionResultPacket.send(sender, buy ? shop.buy(sender, entry) : shop.recycle(sender, entry),
                        buy ? "globalshop.servershop.bought" : "globalshop.servershop.recycled",
                        entry.template().m_41786_(), entry.bundleSize(), buy ? entry.sellPrice() : entry.buybackPrice());
            }
            // Runs whether or not an entry was found, including for VIEW.
            ServerShopDataPacket.send(sender, tab, page);
        });
        context.setPacketHandled(true);
    }
}
