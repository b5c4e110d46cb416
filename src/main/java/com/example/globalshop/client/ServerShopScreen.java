/*
 * Shows the server shop page held in ClientServerShopCache. The screen has a tab button for each
 * tab this viewer may see, an action button per product row, paging arrows, then the rows, a page
 * counter, a balance summary and the last status. Each button holds a ServerShopActionPacket that
 * is built in advance, and a click only sends that packet; the screen never edits the shop data
 * itself. When a render finds that the cache holds a different packet object than the one the
 * buttons were built from, it drops the buttons and builds them again, so each reply from the
 * server redraws the controls.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.network.ModNetwork;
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

public class ServerShopScreen extends AbstractContainerScreen<ServerShopMenu> {

    /** The data the buttons were built for. */
    private ServerShopDataPacket shown;

    public ServerShopScreen(ServerShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size in pixels; the rows, buttons and status lines below are placed inside this
        // 300 by 246 area.
        f_97726_ = 300;
        f_97727_ = 246;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        shown = ClientServerShopCache.data();
        // With no data yet, no buttons are made; once a packet arrives, the render check sees null
        // differ from it and rebuilds.
        if (shown == null) return;
        ServerShopTab tab = shown.tab();
        int page = shown.page();
        for (ServerShopTab t : ServerShopTab.values()) {
            // A tab gets a button only when forViewer maps it to itself for this viewer's operator
            // flag; a tab mapped to another tab is hidden. Tab buttons always ask for page 0.
            if (t.forViewer(shown.operator()) == t) button(key("tab", t), 8 + t.ordinal() * 64, 18, 60, Action.VIEW, t, 0, 0);
        }
        // The row button's action follows the tab: BUY buys, RECYCLE recycles, and any other tab
        // removes.
        Action action = tab == ServerShopTab.BUY ? Action.BUY : tab == ServerShopTab.RECYCLE ? Action.RECYCLE : Action.REMOVE;
        for (int i = 0; i < shown.products().size(); i++) {
            // The index is the row's position on the current page, and it is sent together with
            // the tab and page.
            button(key("action", tab), 242, 38 + i * 20, 50, action, tab, page, i);
        }
        // The arrows send page - 1 and page + 1 without checking bounds, so on the first page "<"
        // asks for page -1.
        button(Component.m_237113_("<"), 8, 202, 20, Action.VIEW, tab, page - 1, 0);
        button(Component.m_237113_(">"), 30, 202, 20, Action.VIEW, tab, page + 1, 0);
    }

    private static Component key(String kind, ServerShopTab tab, Object... args) {
        return Component.m_237110_("globalshop.servershop." + kind + "." + tab.name().toLowerCase(Locale.ROOT), args);
    }

    private void button(Component label, int x, int y, int width, Action action, ServerShopTab tab, int page,
                        int index) {
        // The packet is built once and captured by the click handler, so a click resends the tab,
        // page and index that were current when the buttons were built.
        var packet = new ServerShopActionPacket(action, tab, page, index);
        m_142416_(Button.m_253074_(label, b -> ModNetwork.sendToServer(packet))
                .m_252987_(f_97735_ + x, f_97736_ + y, width, 16).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // This is a reference comparison: any new packet object in the cache triggers a rebuild,
        // even one with the same content.
        if (shown != ClientServerShopCache.data()) {
            m_169413_();
            m_7856_();
        }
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
        for (int i = 0; i < shown.products().size(); i++) {
            var p = shown.products().get(i);
            // The row's y matches its action button's y (38 + i * 20), so each button lines up
            // with its product; the second text line sits 9 pixels lower.
            int y = 38 + i * 20;
            g.m_280480_(p.template(), 8, y);
            g.m_280488_(f_96547_, p.template().m_41786_().getString() + " x" + p.bundleSize(), 28, y, 0xFFEEEEEE);
            // Buyback shows "-" when buyback is not allowed, and the purchase limit shows "-" when
            // it is zero or below.
            text(g, key("row", shown.tab(), MoneyFormat.formatWithName(p.sellPrice()),
                    p.allowBuyback() ? MoneyFormat.formatWithName(p.buybackPrice()) : "-", p.purchased(),
                    p.purchaseLimit() > 0 ? p.purchaseLimit() : "-", p.carried()), 28, y + 9);
        }
        text(g, Component.m_237113_((shown.page() + 1) + " / " + shown.pageCount()), 56, 206);
        text(g, Component.m_237110_("globalshop.servershop.summary", MoneyFormat.formatWithName(shown.balance()),
                shown.recycledToday(), shown.dailyLimit()), 8, 222);
        // The status comes from the cache, not the packet; it is drawn green on success and red
        // otherwise.
        Component status = ClientServerShopCache.status();
        if (status != null) {
            int colour = ClientServerShopCache.statusSuccess() ? 0xFF3FBF3F : 0xFFFF5555;
            g.m_280614_(f_96547_, status, 8, 234, colour, false);
        }
    }

    private void text(GuiGraphics g, Component text, int x, int y) {
        g.m_280614_(f_96547_, text, x, y, 0xFFBDBDBD, false);
    }
}
