/*
 * Serves one page of the global shop's listings to a viewer, together with the effective view
 * state, balance, own listing count, VIP flag and operator flag. For operators on the blacklist
 * view it also carries the blacklist. build validates the requested view, searches the shop,
 * clamps the page and converts each listing on that page into a ListingView. send wraps build, and
 * ShopActionResultPacket embeds the same packet; encode and decode share one field order, and
 * handle passes the result to ClientShopCache on the main thread.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientShopCache;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ListingView;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.shop.Listing;
import com.example.globalshop.shop.ShopService;
import com.example.globalshop.shop.ShopServices;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: a page of the GlobalShop listings plus the viewer's state. */
public class ShopDataPacket {
    /** Listings per page. */
    public static final int PAGE_SIZE = 36;

    private final List<ListingView> listings;
    private final ShopViewState view;
    private final int pageCount;
    private final int totalMatches;
    private final long viewerBalance;
    private final int viewerListingCount;
    private final boolean viewerVip;
    private final boolean operator;
    private final List<String> blacklist;

    public ShopDataPacket(List<ListingView> listings, ShopViewState view, int pageCount, int totalMatches,
                          long viewerBalance, int viewerListingCount, boolean viewerVip, boolean operator,
                          List<String> blacklist) {
        // List.copyOf returns unmodifiable lists and rejects null elements, so the getters hand
        // out lists that callers cannot change.
        this.listings = List.copyOf(listings);
        this.view = view;
        this.pageCount = pageCount;
        this.totalMatches = totalMatches;
        this.viewerBalance = viewerBalance;
        this.viewerListingCount = viewerListingCount;
        this.viewerVip = viewerVip;
        this.operator = operator;
        this.blacklist = List.copyOf(blacklist);
    }

    public List<ListingView> listings() {
        return listings;
    }

    public ShopViewState view() {
        return view;
    }

    public int pageCount() {
        return pageCount;
    }

    public int totalMatches() {
        return totalMatches;
    }

    public long viewerBalance() {
        return viewerBalance;
    }

    public int viewerListingCount() {
        return viewerListingCount;
    }

    public boolean viewerVip() {
        return viewerVip;
    }

    public boolean operator() {
        return operator;
    }

    public List<String> blacklist() {
        return blacklist;
    }

    public void encode(FriendlyByteBuf buf) {
        // The view state goes first and the listings go last; decode reads in exactly this order,
        // so a new field must be added at the same position in both methods.
        view.encode(buf);
        buf.m_130130_(pageCount);
        buf.m_130130_(totalMatches);
        buf.writeLong(viewerBalance);
        buf.m_130130_(viewerListingCount);
        buf.writeBoolean(viewerVip);
        buf.writeBoolean(operator);
        buf.m_130130_(blacklist.size());
        for (String blocked : blacklist) {
            buf.m_130072_(blocked, 128); // bounded names
        }
        buf.m_130130_(listings.size());
        for (ListingView listing : listings) {
            listing.encode(buf);
        }
    }

    public static ShopDataPacket decode(FriendlyByteBuf buf) {
        ShopViewState view = ShopViewState.decode(buf);
        int pageCount = buf.m_130242_();
        int totalMatches = buf.m_130242_();
        long viewerBalance = buf.readLong();
        int viewerListingCount = buf.m_130242_();
        boolean viewerVip = buf.readBoolean();
        boolean operator = buf.readBoolean();
        int blockedCount = buf.m_130242_();
        // Math.max guards the initial capacity, because a negative count would make the ArrayList
        // constructor throw; with the guard, the loop simply runs zero times.
        List<String> blacklist = new ArrayList<>(Math.max(0, blockedCount));
        for (int i = 0; i < blockedCount; i++) {
            // Reads with the same 128-character bound that encode uses when it writes the names.
            blacklist.add(buf.m_130136_(128));
        }
        int count = buf.m_130242_();
        List<ListingView> listings = new ArrayList<>(Math.max(0, count));
        for (int i = 0; i < count; i++) {
            listings.add(ListingView.decode(buf));
        }
        return new ShopDataPacket(listings, view, pageCount, totalMatches, viewerBalance,
                viewerListingCount, viewerVip, operator, blacklist);
    }

    public static void handle(ShopDataPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> ClientShopCache.accept(message));
        context.setPacketHandled(true);
    }

    /** Queries the shop as seen by viewer, clamping the page to what exists. */
    public static ShopDataPacket build(ServerPlayer viewer, ShopViewState requested) {
        // Validation comes before everything else, so the search and the page clamp both work on
        // the corrected view.
        ShopViewState view = requested.validated();
        ShopService shop = ShopServices.get(viewer);
        // With mineOnly set, the viewer's UUID is passed as the filter; otherwise the filter is
        // null.
        UUID filter = view.mineOnly() ? viewer.m_20148_() : null;
        List<Listing> matches = shop.search(view.query(), view.sort(), filter, view.mineOnly());
        // Ceiling division with at least one page: 73 matches give (73 + 35) / 36 = 3 pages.
        int pageCount = Math.max(1, (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // A request for page 10 when there are 3 pages lands on page 2, and the view sent back
        // carries the clamped page rather than the requested one.
        int page = Math.min(Math.max(0, view.page()), pageCount - 1);
        ShopViewState effectiveView = view.withPage(page);
        int from = page * PAGE_SIZE;
        int to = Math.min(matches.size(), from + PAGE_SIZE);
        List<ListingView> views = new ArrayList<>(Math.max(0, to - from));
        for (int i = from; i < to; i++) {
            // Each listing view is given the viewer's UUID and whether its seller is a VIP, both
            // resolved here on the server.
            views.add(ListingView.of(matches.get(i), viewer.m_20148_(),
                    shop.isVip(matches.get(i).sellerId())));
        }
        long balance = EconomyServices.get(viewer).getBalance(viewer.m_20148_());
        int ownListings = shop.listingsOf(viewer.m_20148_()).size();
        // Only operators (permission level 2) get the blacklist view.
        boolean operator = viewer.m_20310_(2);
        if (!operator) {
            // A non-operator never lands on the blacklist tab, whatever the request carried.
            effectiveView = effectiveView.withBlacklist(false);
        }
        // The blacklist is fetched only for an operator whose view asks for it; every other
        // response carries an empty list.
        List<String> blacklist = operator && effectiveView.blacklist() ? shop.blacklist() : List.of();
        return new ShopDataPacket(views, effectiveView, pageCount, matches.size(), balance, ownListings,
                shop.isVip(viewer.m_20148_()), operator, blacklist);
    }

    public static void send(ServerPlayer viewer, ShopViewState requested) {
        ModNetwork.sendToPlayer(viewer, build(viewer, requested));
    }
}
