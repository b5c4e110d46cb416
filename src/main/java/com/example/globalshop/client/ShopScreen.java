/*
 * Lets the player browse and act on the player market held in ClientShopCache. Every control only
 * sends a packet. The search, sort, mine and blacklist toggles and the paging arrows send a
 * ShopQueryPacket with a changed ShopViewState. Buy and unlist-all first call
 * ClientShopCache.expect, then send their own packets carrying the current view. The background
 * pass reads the newest ShopDataPacket each frame, so the grid, details and status redraw from
 * whichever reply arrived last.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.network.ListingView;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.network.packet.BuyListingPacket;
import com.example.globalshop.network.packet.ShopDataPacket;
import com.example.globalshop.network.packet.ShopQueryPacket;
import com.example.globalshop.network.packet.UnlistAllPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** The player market: the page in {@link ClientShopCache} as a 9x4 grid, the selected cell, actions. */
public class ShopScreen extends AbstractContainerScreen<ShopMenu> {

    private static final int COLS = 9;
    private static final int CELL_W = 52;
    private static final int CELL_H = 36;
    private static final int GRID_X = 4;
    private static final int GRID_Y = 40;
    /**
     * The detail line sits below four grid rows, at 40 + 4 * 36 + 4 = 188; the action row is 24
     * pixels lower, at 212.
     */
    private static final int DETAIL_Y = GRID_Y + 4 * CELL_H + 4;
    private static final int ACTION_Y = DETAIL_Y + 24;

    private EditBox search;
    private Button blacklistButton;

    /** By id, so the selection survives a refresh. */
    private long selectedId = -1;

    public ShopScreen(ShopMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The width fits nine cells plus margins, 4 * 2 + 9 * 52 = 476; the height is 212 + 46 =
        // 258.
        this.f_97726_ = GRID_X * 2 + COLS * CELL_W;
        this.f_97727_ = ACTION_Y + 46;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = this.f_97735_;
        int y = this.f_97736_ + 18;
        search = m_142416_(new EditBox(this.f_96547_, x + 8, y, 120, 16, Component.m_237115_("globalshop.shop.button.search")));
        search.m_94199_(ShopViewState.MAX_QUERY);
        // Search starts from the box text and keeps sort and mine-only, but resets the page to 0
        // and the last flag to false; sort and mine do the same with their own field changed.
        button("search", x + 132, y, 50, b -> query(new ShopViewState(search.m_94155_(), view().sort(), view().mineOnly(), 0, false)));
        button("sort", x + 186, y, 40, b -> query(new ShopViewState(view().query(), view().sort().next(), view().mineOnly(), 0, false)));
        button("mine", x + 230, y, 40, b -> query(new ShopViewState(view().query(), view().sort(), !view().mineOnly(), 0, false)));
        // Only this toggle goes through withBlacklist instead of building a fresh state, flipping
        // the current blacklist flag.
        blacklistButton = button("blacklist", x + 274, y, 60, b -> query(view().withBlacklist(!view().blacklist())));
        y = this.f_97736_ + ACTION_Y;
        // The server clamps the page.
        button("prev", x + 8, y, 20, b -> query(view().withPage(view().page() - 1)));
        button("next", x + 32, y, 20, b -> query(view().withPage(view().page() + 1)));
        button("buy_one", x + 120, y, 50, b -> buy(1));
        button("buy_stack", x + 174, y, 66, b -> buy(Integer.MAX_VALUE));
        button("unlist_all", x + 244, y, 70, b -> {
            // Registers "unlist" with the cache before the packet goes out, as buy() does with
            // "buy".
            ClientShopCache.expect("unlist");
            ModNetwork.sendToServer(new UnlistAllPacket(view()));
        });
    }

    /**
     * All market buttons are 18 pixels high and labelled from the globalshop.shop.button keys; the
     * added widget is returned so a caller can keep it, as blacklistButton does.
     */
    private Button button(String key, int x, int y, int w, Button.OnPress action) {
        return m_142416_(Button.m_253074_(Component.m_237115_("globalshop.shop.button." + key), action)
                .m_252987_(x, y, w, 18).m_253136_());
    }

    /**
     * Reads the cache on every call, so each click handler sees the view current at click time,
     * not the view at setup.
     */
    private static ShopViewState view() {
        return ClientShopCache.view();
    }

    private static void query(ShopViewState view) {
        ModNetwork.sendToServer(new ShopQueryPacket(view));
    }

    /** A stack is what the item stacks to, or the rest of the stock. */
    private void buy(int wanted) {
        ListingView listing = selected();
        // If nothing is selected, or the selected id is no longer among the cached listings,
        // nothing is sent and expect is not called.
        if (listing == null) return;
        ClientShopCache.expect("buy");
        // The quantity is min(wanted, max stack size, stock). For example, buy_stack on an item
        // that stacks to 64 with stock 20 sends 20, and buy_one sends 1 whenever the stock is at
        // least 1.
        int quantity = Math.min(wanted, Math.min(listing.item().m_41741_(), listing.stock()));
        ModNetwork.sendToServer(new BuyListingPacket(listing.id(), quantity, view()));
    }

    private @Nullable ListingView selected() {
        // A linear search by id through the cached listings; it gives null when no listing has
        // that id.
        return ClientShopCache.listings().stream().filter(l -> l.id() == selectedId).findFirst().orElse(null);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Mouse position relative to the grid's top-left corner.
        int relX = (int) mouseX - this.f_97735_ - GRID_X;
        int relY = (int) mouseY - this.f_97736_ - GRID_Y;
        List<ListingView> listings = ClientShopCache.listings();
        // A click counts as a grid click only outside blacklist view, right of and below the grid
        // origin, and within the nine columns. There is no bottom bound, so the index check below
        // rejects clicks past the last listing.
        if (!view().blacklist() && relX >= 0 && relY >= 0 && relX < COLS * CELL_W) {
            // Example: relX 110 and relY 40 give column 2 and row 1, so the index is 1 * 9 + 2 =
            // 11.
            int index = relY / CELL_H * COLS + relX / CELL_W;
            if (index < listings.size()) {
                selectedId = listings.get(index).id();
                return true;
            }
        }
        // Clicks off the grid, or on a cell with no listing, fall through to the default handling.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Drawn before the widgets, so it also decides whether the blacklist button shows. */
    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        ShopDataPacket data = ClientShopCache.data();
        // Recomputed every frame from the latest packet, before the widgets draw; the button is
        // hidden while no packet has arrived or when operator is false.
        blacklistButton.f_93624_ = data != null && data.operator();
        m_280273_(g);
        g.m_280509_(left, top, left + this.f_97726_, top + this.f_97727_, 0xF0101010);
        // Blank until the first page arrives.
        if (data == null) return;
        ShopViewState view = data.view();
        text(g, Component.m_237110_("globalshop.shop.balance", MoneyFormat.formatWithName(data.viewerBalance()),
                data.viewerListingCount()).getString(), left + 200, top + 6, 0xFFFFD54F);
        // The page is shown 1-based beside the arrows.
        text(g, (view.page() + 1) + "/" + data.pageCount(), left + 58, top + ACTION_Y + 5, 0xFFBDBDBD);
        if (view.blacklist()) {
            int y = top + GRID_Y;
            text(g, tr("globalshop.shop.blacklist"), left + 8, y, 0xFFFFD54F);
            // Blacklist view lists the blocked item ids one per 10-pixel line, with no paging or
            // clipping here.
            for (String id : data.blacklist()) {
                y += 10;
                text(g, id, left + 8, y, 0xFFEEEEEE);
            }
        } else {
            List<ListingView> listings = data.listings();
            if (listings.isEmpty()) text(g, tr("globalshop.shop.empty"), left + 8, top + GRID_Y + 4, 0xFF9E9E9E);
            for (int i = 0; i < listings.size(); i++) {
                ListingView listing = listings.get(i);
                // Cell position from the index: index 10 lands in column 1, row 1, at GRID_X + 52
                // and GRID_Y + 36.
                int x = left + GRID_X + i % COLS * CELL_W;
                int y = top + GRID_Y + i / COLS * CELL_H;
                // Marks the cell whose id matches the kept selection.
                if (listing.id() == selectedId) g.m_280637_(x, y, CELL_W, CELL_H, 0xFFFFD54F);
                g.m_280480_(listing.item(), x + 18, y + 1);
                text(g, MoneyFormat.formatWithName(listing.unitPrice()), x + 1, y + 18, 0xFFEEEEEE);
                // The stock and seller text is fitted to CELL_W - 2 pixels through the font so it
                // stays within the cell.
                text(g, this.f_96547_.m_92834_("x" + listing.stock() + " " + listing.sellerName(), CELL_W - 2),
                        x + 1, y + 27, 0xFFEEEEEE);
            }
            // The details are found through selected(), which searches ClientShopCache.listings()
            // rather than this packet's list.
            drawDetails(g, selected(), left + 8, top + DETAIL_Y);
        }

        // Status keys are translated here; green marks a successful last result and red a failed
        // one.
        String status = ClientShopCache.statusKey();
        if (status != null) {
            text(g, tr(status), left + 8, top + ACTION_Y + 26, ClientShopCache.statusSuccess() ? 0xFF3FBF3F : 0xFFFF5555);
        }
    }

    private void drawDetails(GuiGraphics g, @Nullable ListingView listing, int x, int y) {
        if (listing == null) return;
        ItemStack item = listing.item();
        String seller = listing.sellerName() + (listing.sellerVip() ? " " + tr("globalshop.shop.vip") : "");
        // Expiry is judged against this machine's current time in milliseconds.
        String expired = System.currentTimeMillis() >= listing.expiresAt() ? " - " + tr("globalshop.shop.expired") : "";
        text(g, Component.m_237110_("globalshop.shop.detail", item.m_41786_(),
                MoneyFormat.formatWithName(listing.unitPrice()), listing.stock(), seller).getString() + expired,
                x, y, 0xFFEEEEEE);
        String durability = ItemInfoText.durability(item);
        // The durability line is drawn only when ItemInfoText returns one. The enchantment text is
        // always drawn, on the same line at x + 64, and is given the panel width less 80.
        if (durability != null) text(g, durability, x, y + 11, ItemInfoText.durabilityColour(item));
        text(g, ItemInfoText.enchantments(item, this.f_96547_, this.f_97726_ - 80), x + 64, y + 11,
                ItemInfoText.COLOUR_ENCHANT);
    }

    private void text(GuiGraphics g, String text, int x, int y, int colour) {
        g.m_280056_(this.f_96547_, text, x, y, colour, false);
    }

    private static String tr(String key) {
        return Component.m_237115_(key).getString();
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFD54F, false);
    }
}
