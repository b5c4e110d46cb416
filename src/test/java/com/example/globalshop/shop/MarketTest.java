package com.example.globalshop.shop;

import static com.example.globalshop.shop.ShopResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.network.packet.ShopDataPacket;
import consolehost.ConsoleHost;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarketTest {
    @TempDir
    static Path dir;
    static ConsoleHost host;
    static String USE = "use globalshop:shop_terminal";

    static String run(String... lines) {
        String out = "";
        for (String line : lines) out += host.exec(line);
        return out;
    }

    static void config(int balance, String shop) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("globalshop-common.toml"),
                "[economy]\ninitialBalance = " + balance + "\n[shop]\n" + shop);
        if (host == null) {
            host = new ConsoleHost(dir);
            host.load(GlobalShop.class);
            run("join Alex op", "join Bea", "join Cid op", "join Dee");
        }
        run("as Alex", "/globalshop reload");
    }

    @Test
    void marketInConsole() throws Exception {
        config(10000, "purchaseCooldownMs = 0\nmarketCommissionPercent = 10\n");
        String out = run("give minecraft:diamond 20", "/globalshop sell 2.5",
                "give minecraft:iron_sword 1 damage=100 sharpness=3", "/globalshop sell 100",
                USE, "screen");
        assertTrue(out.contains("2.50 Gold") && out.contains("100.00 Gold") && out.contains("x20 Alex")
                && out.contains("Balance: 100.00 Gold"));

        out = run("as Bea", USE, "type sword", "press Search", "screen");
        assertTrue(out.contains("Iron Sword") && !out.contains("Diamond"));
        out = run(USE, "press Sort", "screen");
        assertTrue(out.indexOf("Diamond") < out.indexOf("Iron Sword"));
        out = run("press Sort", "screen");
        assertTrue(out.indexOf("Diamond") > out.indexOf("Iron Sword"));
        assertTrue(run("press Mine", "screen").contains("No listings."));
        out = run("press Mine", "click 30 50", "screen");
        assertTrue(out.contains("150/250") && out.contains("Sharpness III"));
        out = run("click 80 50", "press Buy 1", "press Buy stack", "screen");
        assertTrue(out.contains("Purchase complete.") && out.contains("Balance: 50.00 Gold"));
        assertTrue(run("inv").contains("Diamond x20"));

        assertTrue(run("as Alex", USE, "screen").contains("Balance: 145.00 Gold"));
        out = run("press Unlist all", "screen", "press Unlist all", "screen", "/globalshop mail", "screen");
        assertTrue(out.contains("stock is in your mailbox") && out.contains("no listings to remove")
                && out.contains("1x Iron Sword (unlisted stock)"));

        run("give minecraft:diamond 1", "/globalshop blacklist", USE);
        assertTrue(run("press Blacklist", "screen").contains("minecraft:diamond"));
        assertTrue(run("close", "/globalshop sell 1").contains("may not be sold"));
        assertFalse(run("as Bea", USE, "screen").contains("Blacklist"));
    }

    @Test
    void rulesAndRefusals() throws Exception {
        config(1000, "allowListing = false\nlistingLimit = 2\nmaxUnitPrice = 5000\npurchaseCooldownMs = 1000\n");
        var c = host.player("Cid");
        var d = host.player("Dee");
        var cid = c.m_20148_();
        var shop = ShopServices.get(host.server());
        var money = EconomyServices.get(host.server());
        long[] now = {0};
        shop.clock = () -> now[0];
        run("as Cid", "give minecraft:cobblestone 1");
        assertEquals(SUCCESS, shop.list(c, 100));
        now[0] = 13 * 3_600_000L; // past its 12 hours
        run("give minecraft:dirt 64");
        assertEquals(INVALID_PRICE, shop.list(c, 0));
        assertEquals(INVALID_PRICE, shop.list(c, 5001));
        assertEquals(SUCCESS, shop.list(c, 600));
        assertEquals(INVALID_STOCK, shop.list(c, 600));
        run("give minecraft:cobblestone 1");
        assertEquals(LISTING_LIMIT, shop.list(c, 100));
        assertTrue(shop.toggleBlacklist("minecraft:cobblestone"));
        assertEquals(BLACKLISTED, shop.list(c, 100));
        run("as Dee", "give minecraft:dirt 1");
        assertEquals(LISTING_DISABLED, shop.list(d, 100));

        long old = shop.listingsOf(cid).get(0).id(), dirt = old + 1;
        assertEquals(EXPIRED, shop.buy(d, old, 1));
        assertEquals(COOLDOWN, shop.buy(d, dirt, 1));
        now[0] += 1000;
        assertEquals(INSUFFICIENT_FUNDS, shop.buy(d, dirt, 2));
        assertEquals(OWN_LISTING, shop.buy(c, dirt, 1));
        assertEquals(2000, money.getBalance(d.m_20148_()) + money.getBalance(cid));
        now[0] += 1000;
        assertEquals(SUCCESS, shop.buy(d, dirt, 1));
        assertEquals(COOLDOWN, shop.buy(d, dirt, 1));
        assertEquals(400, money.getBalance(d.m_20148_()));
        assertEquals(1570, money.getBalance(cid));

        assertEquals(1, shop.search("", ShopSort.NEWEST, cid, false).size());
        assertEquals(2, shop.search("", ShopSort.NEWEST, cid, true).size());
        assertEquals(0, ShopDataPacket.build(d, ShopViewState.INITIAL.withPage(7)).view().page());
        shop.unlistAll(c);
        shop.clock = System::currentTimeMillis;
    }
}
