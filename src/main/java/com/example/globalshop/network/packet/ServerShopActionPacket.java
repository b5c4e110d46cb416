package com.example.globalshop.network.packet;

import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.servershop.ServerShopServices;
import com.example.globalshop.servershop.ServerShopTab;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Shows a page of a server shop tab, acting on one of its rows first. */
public class ServerShopActionPacket {
    /** BUY, RECYCLE and REMOVE act on the rows of the tabs BUY, RECYCLE and MANAGE. */
    public enum Action { VIEW, BUY, RECYCLE, REMOVE }

    private final Action action;
    private final ServerShopTab tab;
    private final int page;
    private final int index;

    public ServerShopActionPacket(Action action, ServerShopTab tab, int page, int index) {
        this.action = action;
        this.tab = tab;
        this.page = page;
        this.index = index;
    }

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

    public static void handle(ServerShopActionPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || !(sender.f_36096_ instanceof ServerShopMenu)) return;
            Action action = message.action;
            var shop = ServerShopServices.get(sender);
            // A row gone since the page was sent just gets the fresh page.
            var entry = action == Action.VIEW ? null
                    : shop.entryAt(ServerShopTab.byOrdinal(action.ordinal() - 1), message.page, message.index);
            if (entry != null) {
                boolean buy = action == Action.BUY;
                if (action == Action.REMOVE) {
                    ServerShopActionResultPacket.sendAdmin(sender, shop.remove(sender, entry),
                            "globalshop.servershop.removed", entry.template().m_41786_());
                } else {
                    ServerShopActionResultPacket.send(sender, buy ? shop.buy(sender, entry) : shop.recycle(sender, entry),
                            buy ? "globalshop.servershop.bought" : "globalshop.servershop.recycled",
                            entry.template().m_41786_(), entry.bundleSize(), buy ? entry.sellPrice() : entry.buybackPrice());
                }
            }
            ServerShopDataPacket.send(sender, message.tab, message.page);
        });
        context.setPacketHandled(true);
    }
}
