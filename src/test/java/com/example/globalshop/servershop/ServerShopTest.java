/*
 * Exercises the server shop through its screens and its service: limited buying, adding held items
 * as products, recycling under a daily limit counted by local day, and the manage tab.
 */
package com.example.globalshop.servershop;

import static com.example.globalshop.servershop.ServerShopResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.ConsoleTestBase;
import com.example.globalshop.network.packet.ServerShopDataPacket;
import org.junit.jupiter.api.*;

class ServerShopTest extends ConsoleTestBase {

    @BeforeEach
    void start() throws Exception {
        start("[economy]\ninitialBalance=150000\n[serverShop]\ndailyRecycleLimit=20\ntimezone=\"Asia/Shanghai\"\n"
                + "marketTerminalPurchaseLimit=1\nstockOwnTerminal=true\nserverShopTerminalPrice=200000\n");
    }

    @Test
    void buyRecycleAndManage() {
        // 1500.00 less the 1000.00 terminal leaves 500.00; the second Buy is refused by the limit
        // of one.
        see("use server_shop_terminal;screen;press Buy;screen;press Buy;screen;inv", "1000.00 Gold  bought 0 / 1",
                "Bought 1 x Market Terminal for 1000.00", "Balance: 500.00 Gold", "bought as many as allowed",
                "[item Market Terminal x1]");
        // Recycling all 16 adds 0.50 in total, taking 500.00 to 500.50, and uses 16 of today's 20.
        see("close;give minecraft:cobblestone 16;hold 1;/globalshop server add 1 0.5;/globalshop server;"
                + "press Recycling;screen;press Recycle;screen", "Added Cobblestone", "carrying 16",
                "Recycled 16 x Cobblestone for 0.50", "Recycled today: 16 / 20", "carrying 0", "500.50 Gold");
        see("press Manage;screen;press Remove;screen", "1.00 Gold, buyback 0.50 Gold", "Removed Cobblestone");
    }

    @Test
    void rules() {
        var shop = ServerShopServices.get(host.server());
        var alex = host.player("Alex");
        var bea = host.player("Bea");
        // BUY entry 1 costs more than Bea's 1500.00.
        assertEquals(INSUFFICIENT_FUNDS, shop.buy(bea, shop.entriesFor(ServerShopTab.BUY).get(1)));
        see("give minecraft:dirt 16");
        for (int i = 0; i < 9; i++) shop.add(alex, 100, 50);
        // Bea is not an operator, so MANAGE falls back to BUY and the out-of-range page 7 comes
        // back as page 1.
        var data = ServerShopDataPacket.build(bea, ServerShopTab.MANAGE, 7);
        assertEquals("BUY 1 3", data.tab() + " " + data.page() + " " + data.products().size());
        var dirt = shop.entriesFor(ServerShopTab.RECYCLE).get(0);
        // The dirt went to Alex, the current player, so Bea has none.
        assertEquals(NOT_ENOUGH_ITEMS, shop.recycle(bea, dirt));
        shop.clock = () -> 1704123000_000L; // 2024-01-01, 23:30 in Shanghai
        see("give minecraft:dirt 16");
        assertEquals(SUCCESS, shop.recycle(alex, dirt));
        assertEquals(DAILY_LIMIT, shop.recycle(alex, dirt));
        shop.clock = () -> 1704126600_000L; // 00:30 the next day
        // Both instants share one UTC day; only at UTC+8 do they straddle midnight, so the count
        // resets by the configured zone.
        assertEquals(SUCCESS, shop.recycle(alex, dirt));
    }
}
