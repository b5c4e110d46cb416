package com.example.globalshop.servershop;

import static com.example.globalshop.servershop.ServerShopResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.network.packet.ServerShopDataPacket;
import consolehost.ConsoleHost;
import java.nio.file.*;
import java.time.Instant;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerShopTest {
    @TempDir Path dir;
    ConsoleHost host;

    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(host.exec(line));
        return out.toString();
    }

    void start(String config) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/globalshop-common.toml"),
                "[economy]\ninitialBalance=150000\n[serverShop]\ndailyRecycleLimit=20\n" + config);
        host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        run("join Alex op", "join Bob");
    }

    @Test
    void buyRecycleAndManageThroughTheScreen() throws Exception {
        start("marketTerminalPurchaseLimit=1\n");
        String out = run("use server_shop_terminal", "screen");
        assertTrue(out.contains("1000.00 Gold  bought 0 / 1") && out.contains("Recycled today: 0 / 20"), out);
        out = run("press Buy", "screen", "press Buy", "screen", "inv");
        assertTrue(out.contains("Bought 1 x Market Terminal for 1000.00 Gold.") && out.contains("Balance: 500.00 Gold")
                && out.contains("bought as many as allowed") && out.contains("[item Market Terminal x1]"), out);
        out = run("close", "give minecraft:cobblestone 16", "hold 1", "/globalshop server add 1 0.5",
                "/globalshop server", "screen", "press Recycling", "screen", "press Recycle", "screen", "inv");
        assertTrue(out.contains("Added Cobblestone to the shop.") && out.contains("carrying 16")
                && out.contains("Recycled 16 x Cobblestone for 0.50 Gold.") && out.contains("Recycled today: 16 / 20")
                && !out.contains("Cobblestone x16]"), out);
        out = run("press Manage", "screen", "press Remove", "screen");
        assertTrue(out.contains("1.00 Gold, buyback 0.50 Gold") && out.contains("Removed Cobblestone from the shop."), out);
        assertTrue(ServerShopServices.get(host.server()).entriesFor(ServerShopTab.MANAGE).isEmpty());
    }

    @Test
    void rules() throws Exception {
        start("timezone=\"Asia/Shanghai\"\nstockOwnTerminal=true\nserverShopTerminalPrice=200000\n");
        ServerShopService shop = ServerShopServices.get(host.server());
        ServerPlayer alex = host.player("Alex"), bob = host.player("Bob");
        assertEquals(INSUFFICIENT_FUNDS, shop.buy(bob, shop.entriesFor(ServerShopTab.BUY).get(1)));
        run("give minecraft:dirt 10");
        for (int i = 0; i < 9; i++) shop.add(alex, 100, 50);
        ServerShopDataPacket data = ServerShopDataPacket.build(bob, ServerShopTab.MANAGE, 7);
        assertEquals(ServerShopTab.BUY, data.tab());
        assertEquals(1, data.page());
        assertEquals(3, data.products().size());
        ServerShopEntry dirt = shop.entriesFor(ServerShopTab.RECYCLE).get(0);
        assertEquals(NOT_ENOUGH_ITEMS, shop.recycle(bob, dirt));
        assertEquals(NOT_OPERATOR, shop.remove(bob, dirt));
        // 23:30 and then 00:30 in Shanghai.
        shop.clock = () -> Instant.parse("2024-01-01T15:30:00Z").toEpochMilli();
        run("give minecraft:dirt 20");
        assertEquals(SUCCESS, shop.recycle(alex, dirt));
        assertEquals(SUCCESS, shop.recycle(alex, dirt));
        assertEquals(DAILY_LIMIT, shop.recycle(alex, dirt));
        shop.clock = () -> Instant.parse("2024-01-01T16:30:00Z").toEpochMilli();
        assertEquals(0, shop.recycledToday(alex.m_20148_()));
        assertEquals(SUCCESS, shop.recycle(alex, dirt));
    }
}
