package com.example.globalshop.network;

import com.example.globalshop.shop.ShopSort;

import net.minecraft.network.FriendlyByteBuf;

/** What the player is looking at in the market: search, order, own listings only, page, blacklist. */
public record ShopViewState(String query, ShopSort sort, boolean mineOnly, int page, boolean blacklist) {
    /**
     * Encode and decode both cap the query at this length.
     */
    public static final int MAX_QUERY = 64;
    /**
     * The view a market screen starts from: no search, newest first, all sellers, first page, no
     * blacklist.
     */
    public static final ShopViewState INITIAL = new ShopViewState("", ShopSort.NEWEST, false, 0, false);

    /** Decode already bounds the query and ShopDataPacket clamps the page, so only blanks go. */
    public ShopViewState validated() {
        return new ShopViewState(query.strip(), sort, mineOnly, page, blacklist);
    }

    public ShopViewState withPage(int newPage) {
        return new ShopViewState(query, sort, mineOnly, newPage, blacklist);
    }

    public ShopViewState withBlacklist(boolean show) {
        return new ShopViewState(query, sort, mineOnly, page, show);
    }

    /**
     * Decode reads these fields in this order, and the packets that embed a view rely on it taking
     * exactly these bytes.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(query, MAX_QUERY);
        buf.m_130068_(sort);
        buf.writeBoolean(mineOnly);
        buf.m_130130_(page);
        buf.writeBoolean(blacklist);
    }

    public static ShopViewState decode(FriendlyByteBuf buf) {
        return new ShopViewState(buf.m_130136_(MAX_QUERY), buf.m_130066_(ShopSort.class), buf.readBoolean(),
                buf.m_130242_(), buf.readBoolean());
    }
}
