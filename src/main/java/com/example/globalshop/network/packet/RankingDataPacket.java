package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.shop.ShopService;
import com.example.globalshop.shop.TradeLogEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: sellers by their total sales in the kept trade log, best first. */
public record RankingDataPacket(List<Entry> entries) {
    public record Entry(String name, long total) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entries.size());
        for (Entry entry : entries) {
            buf.m_130070_(entry.name());
            buf.writeLong(entry.total());
        }
    }

    public static RankingDataPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < count; i++) entries.add(new Entry(buf.m_130277_(), buf.readLong()));
        return new RankingDataPacket(entries);
    }

    public static void handle(RankingDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientScreens.openRanking(message);
            }
        });
        context.setPacketHandled(true);
    }

    public static RankingDataPacket build(ShopService shop) {
        Map<UUID, Entry> totals = new LinkedHashMap<>();
        for (TradeLogEntry trade : shop.tradeLog()) {
            totals.merge(trade.sellerId(), new Entry(trade.sellerName(), trade.totalPrice()),
                    (old, next) -> new Entry(next.name(), old.total() + next.total()));
        }
        return new RankingDataPacket(totals.values().stream()
                .sorted(Comparator.comparingLong(Entry::total).reversed()).toList());
    }
}
