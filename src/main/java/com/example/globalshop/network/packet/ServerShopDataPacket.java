/*
 * Builds one page of server-shop entries on the server for a player's tab and sends it to the
 * client, together with the player's balance, daily recycling figures and operator status. build
 * resolves the shop service and passes the requested tab through forViewer with the operator flag.
 * It then clamps the page and turns each entry on that page into a ServerProductView; send wraps
 * build. encode and decode must keep the same field order, and handle gives the decoded packet to
 * ClientServerShopCache on the main thread.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientServerShopCache;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ServerProductView;
import com.example.globalshop.servershop.ServerShopEntry;
import com.example.globalshop.servershop.ServerShopService;
import com.example.globalshop.servershop.ServerShopServices;
import com.example.globalshop.servershop.ServerShopTab;
import com.example.globalshop.shop.ContainerPool;
import com.example.globalshop.shop.ItemStacks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** One page of the server shop plus the viewer's current economy state. */
public class ServerShopDataPacket {
    /**
     * Entries per page; both the page count and the slice taken in build are derived from it.
     */
    public static final int PAGE_SIZE = 8;

    private final List<ServerProductView> products;
    private final long balance;
    private final int recycledToday;
    private final int dailyLimit;
    private final int page;
    private final int pageCount;
    private final int totalProducts;
    private final ServerShopTab tab;
    private final boolean operator;

    public ServerShopDataPacket(List<ServerProductView> products, long balance, int recycledToday,
                                int dailyLimit, int page, int pageCount, int totalProducts,
                                ServerShopTab tab, boolean operator) {
        this.products = products;
        this.balance = balance;
        this.recycledToday = recycledToday;
        this.dailyLimit = dailyLimit;
        this.page = page;
        this.pageCount = pageCount;
        this.totalProducts = totalProducts;
        this.tab = tab;
        this.operator = operator;
    }

    public List<ServerProductView> products() {
        return products;
    }

    public long balance() {
        return balance;
    }

    public int recycledToday() {
        return recycledToday;
    }

    public int dailyLimit() {
        return dailyLimit;
    }

    /**
     * Never negative: with a limit of 64 and 70 recycled it returns 0 rather than -6.
     */
    public int remainingToday() {
        return Math.max(0, dailyLimit - recycledToday);
    }

    public int page() {
        return page;
    }

    public int pageCount() {
        return pageCount;
    }

    public int totalProducts() {
        return totalProducts;
    }

    public ServerShopTab tab() {
        return tab;
    }

    public boolean operator() {
        return operator;
    }

    public static ServerShopDataPacket build(ServerPlayer player, ServerShopTab requestedTab,
                                             int requestedPage) {
        ServerShopService shop = ServerShopServices.get(player);
        boolean operator = shop.isOperator(player);
        // The tab actually served comes from forViewer with the operator flag, and that tab, not
        // the requested one, is what the packet sends back.
        ServerShopTab tab = requestedTab.forViewer(operator);
        List<ServerShopEntry> entries = shop.entriesFor(tab);
        // Ceiling division with a floor of one page: 17 entries give (17 + 7) / 8 = 3 pages, and
        // an empty tab still reports 1 page.
        int pageCount = Math.max(1, (entries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // Clamps into 0..pageCount-1, so a request for page 5 when there are 3 pages serves page
        // 2, and a negative request serves page 0.
        int page = Math.max(0, Math.min(pageCount - 1, requestedPage));
        List<ServerProductView> products = new ArrayList<>();
        int from = page * PAGE_SIZE;
        // The end bound stops at the list size: on page 2 of 17 entries, from is 16 and only index
        // 16 is read.
        for (int i = from; i < Math.min(from + PAGE_SIZE, entries.size()); i++) {
            ServerShopEntry entry = entries.get(i);
            // Carried stock is counted only for entries that allow buyback, by matching the
            // template against the pool built from player.m_150109_(); every other entry reports
            // 0.
            int carried = entry.allowBuyback()
                    ? ItemStacks.countMatching(entry.template(), List.of(new ContainerPool(player.m_150109_())))
                    : 0;
            products.add(new ServerProductView(
                    entry.template(), entry.sellPrice(), entry.buybackPrice(), entry.bundleSize(),
                    entry.allowBuyback(), entry.purchaseLimit(),
                    entry.purchasedBy(player.m_20148_()), carried));
        }
        // Balance and recycled count are read at build time, so the snapshot shows the state after
        // any action that ran before it.
        return new ServerShopDataPacket(products,
                EconomyServices.get(player).getBalance(player.m_20148_()),
                shop.recycledToday(player.m_20148_()), shop.dailyLimit(),
                page, pageCount, entries.size(), tab, operator);
    }

    public static void send(ServerPlayer player, ServerShopTab tab, int page) {
        ModNetwork.sendToPlayer(player, build(player, tab, page));
    }

    public void encode(FriendlyByteBuf buf) {
        // The product count is written first so that decode knows how many ServerProductView
        // records follow.
        buf.m_130130_(products.size());
        for (ServerProductView product : products) {
            product.encode(buf);
        }
        buf.writeLong(balance);
        buf.m_130130_(recycledToday);
        buf.m_130130_(dailyLimit);
        buf.m_130130_(page);
        buf.m_130130_(pageCount);
        buf.m_130130_(totalProducts);
        // The tab travels as its ordinal and is restored through ServerShopTab.byOrdinal, so
        // reordering the enum's constants changes what a sent number means.
        buf.m_130130_(tab.ordinal());
        buf.writeBoolean(operator);
    }

    public static ServerShopDataPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<ServerProductView> products = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            products.add(ServerProductView.decode(buf));
        }
        // Left-to-right argument evaluation makes these reads follow the encode order: balance,
        // recycled, limit, page, page count, total, tab, operator.
        return new ServerShopDataPacket(products, buf.readLong(), buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                ServerShopTab.byOrdinal(buf.m_130242_()), buf.readBoolean());
    }

    public static void handle(ServerShopDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ClientServerShopCache.accept(message));
        context.setPacketHandled(true);
    }
}
