/*
 * Ranks sellers by the total value of their logged trades and sends the ranking to the client,
 * which opens the ranking screen with it.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.shop.ShopService;
import com.example.globalshop.shop.TradeLogEntry;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record RankingDataPacket(List<Entry> entries) {
    /**
     * Holds one seller's display name and summed trade value.
     */
    public record Entry(String name, long total) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entries.size());
        entries.forEach(entry -> buf.m_130070_(entry.name()).writeLong(entry.total()));
    }

    public static RankingDataPacket decode(FriendlyByteBuf buf) {
        return new RankingDataPacket(IntStream.range(0, buf.m_130242_())
                .mapToObj(i -> new Entry(buf.m_130277_(), buf.readLong())).toList());
    }

    public static void handle(RankingDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        ModNetwork.onClient(supplier, () -> ClientScreens.openRanking(message));
    }

    public static RankingDataPacket build(ShopService shop) {
        Map<UUID, Entry> totals = new LinkedHashMap<>();
        for (TradeLogEntry trade : shop.tradeLog()) {
            // Sums totals per seller id and keeps the name from the latest entry seen; for
            // example, trades of 100 and 50 give 150.
            totals.merge(trade.sellerId(), new Entry(trade.sellerName(), trade.totalPrice()),
                    (old, next) -> new Entry(next.name(), old.total() + next.total()));
        }
        // Sorted highest total first. The stream sort is stable, so sellers with equal totals keep
        // the order in which they first appear in the log.
        return new RankingDataPacket(totals.values().stream()
                .sorted(Comparator.comparingLong(Entry::total).reversed()).toList());
    }
}
