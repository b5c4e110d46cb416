/*
 * Sends a viewer's trade history to the client as flat lines, with names already resolved to
 * strings. build asks the shop for up to 200 of the viewer's trades, decides for each trade
 * whether the viewer was the seller, and picks the other party's name. encode and decode move the
 * lines in a fixed field order, and handle opens the trade-log screen on the main thread, but only
 * on the client distribution.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.shop.ShopService;
import com.example.globalshop.shop.TradeLogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/** Up to 200 of the viewer's trades, with item and counterparty names resolved server-side. */
public class TradeLogDataPacket {
    /**
     * A display-ready trade: wasSeller tells which side the viewer was on, and counterparty names
     * the other side.
     */
    public record Line(long timestamp, String itemName, int quantity, long total,
                       String counterparty, boolean wasSeller) {
    }

    private final List<Line> lines;

    public TradeLogDataPacket(List<Line> lines) {
        this.lines = List.copyOf(lines);
    }

    public List<Line> lines() {
        return lines;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(lines.size());
        for (Line line : lines) {
            buf.writeLong(line.timestamp());
            buf.m_130070_(line.itemName());
            // Negative quantities are written as 0, so the client never reads a negative count.
            buf.m_130130_(Math.max(0, line.quantity()));
            buf.writeLong(line.total());
            buf.m_130070_(line.counterparty());
            buf.writeBoolean(line.wasSeller());
        }
    }

    public static TradeLogDataPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<Line> lines = new ArrayList<>(Math.max(0, count));
        for (int i = 0; i < count; i++) {
            lines.add(new Line(buf.readLong(), buf.m_130277_(), buf.m_130242_(),
                    buf.readLong(), buf.m_130277_(), buf.readBoolean()));
        }
        return new TradeLogDataPacket(lines);
    }

    public static void handle(TradeLogDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The distribution check keeps the client screen code out of the call path on a
            // dedicated server.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientScreens.openTradeLog(message);
            }
        });
        context.setPacketHandled(true);
    }

    /** Snapshot of the viewer's recent trades. */
    public static TradeLogDataPacket build(ShopService shop, UUID viewerId) {
        List<Line> lines = new ArrayList<>();
        for (TradeLogEntry entry : shop.tradesOf(viewerId, 200)) {
            // When the viewer is the seller, the counterparty is the actor who traded with them;
            // otherwise it is the seller. A null name becomes an empty string so that encode
            // always has text to write.
            boolean wasSeller = viewerId.equals(entry.sellerId());
            String counterparty = wasSeller ? entry.actorName() : entry.sellerName();
            lines.add(new Line(entry.timestamp(), entry.template().m_41786_().getString(),
                    entry.quantity(), entry.totalPrice(),
                    counterparty == null ? "" : counterparty, wasSeller));
        }
        return new TradeLogDataPacket(lines);
    }
}
