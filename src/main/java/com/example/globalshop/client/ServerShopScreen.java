package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ServerProductView;
import com.example.globalshop.network.packet.ServerShopActionPacket;
import com.example.globalshop.network.packet.ServerShopActionPacket.Action;
import com.example.globalshop.network.packet.ServerShopDataPacket;
import com.example.globalshop.servershop.ServerShopTab;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** The server shop: tabs, products with their actions, pages, balance and status. */
public class ServerShopScreen extends AbstractContainerScreen<ServerShopMenu> {

    /** The data the buttons were built for. */
    private ServerShopDataPacket shown;

    public ServerShopScreen(ServerShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 300;
        f_97727_ = 236;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        shown = ClientServerShopCache.data();
        if (shown == null) return;
        ServerShopTab tab = shown.tab();
        int page = shown.page();
        for (ServerShopTab t : ServerShopTab.values()) {
            // MANAGE only when the data says operator; the tab showing is off.
            if (t.forViewer(shown.operator()) == t) {
                button(key("tab", t), t.ordinal() * 64 + 8, 18, 60, Action.VIEW, t, 0, 0).f_93623_ = t != tab;
            }
        }
        Action action = Action.values()[tab.ordinal() + 1];
        for (int i = 0; i < shown.products().size(); i++) {
            button(key("action", action), 242, 38 + i * 20, 50, action, tab, page, i);
        }
        button(Component.m_237113_("<"), 8, 202, 20, Action.VIEW, tab, page - 1, 0).f_93623_ = page > 0;
        button(Component.m_237113_(">"), 30, 202, 20, Action.VIEW, tab, page + 1, 0).f_93623_ =
                page < shown.pageCount() - 1;
    }

    private static Component key(String kind, Enum<?> value, Object... args) {
        return Component.m_237110_("globalshop.servershop." + kind + "." + value.name().toLowerCase(Locale.ROOT), args);
    }

    private Button button(Component label, int x, int y, int width, Action action, ServerShopTab tab,
                          int page, int index) {
        return m_142416_(Button.m_253074_(label,
                        b -> ModNetwork.sendToServer(new ServerShopActionPacket(action, tab, page, index)))
                .m_252987_(f_97735_ + x, f_97736_ + y, width, 16).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (shown != ClientServerShopCache.data()) {
            m_169413_();
            m_7856_();
        }
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF0101010);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0xFFFFD54F, false);
        if (shown == null) return;
        text(g, Component.m_237110_("globalshop.servershop.balance", MoneyFormat.formatWithName(shown.balance())),
                150, 6, 0xFFBDBDBD);
        for (int i = 0; i < shown.products().size(); i++) {
            ServerProductView p = shown.products().get(i);
            int y = 38 + i * 20;
            g.m_280480_(p.template(), 8, y);
            g.m_280488_(f_96547_, p.template().m_41786_().getString() + " x" + p.bundleSize(), 28, y, 0xFFEEEEEE);
            text(g, key("row", shown.tab(), MoneyFormat.formatWithName(p.sellPrice()),
                    p.allowBuyback() ? MoneyFormat.formatWithName(p.buybackPrice()) : "-", p.purchased(),
                    p.purchaseLimit() > 0 ? p.purchaseLimit() : "-", p.carried()), 28, y + 9, 0xFF9E9E9E);
        }
        g.m_280488_(f_96547_, (shown.page() + 1) + " / " + shown.pageCount(), 56, 206, 0xFFBDBDBD);
        text(g, Component.m_237110_("globalshop.servershop.recycled_today", shown.recycledToday(),
                shown.dailyLimit()), 120, 206, 0xFFBDBDBD);
        Component status = ClientServerShopCache.status();
        if (status != null) {
            text(g, status, 8, 222, ClientServerShopCache.statusSuccess() ? 0xFF3FBF3F : 0xFFFF5555);
        }
    }

    private void text(GuiGraphics g, Component text, int x, int y, int colour) {
        g.m_280614_(f_96547_, text, x, y, colour, false);
    }
}
