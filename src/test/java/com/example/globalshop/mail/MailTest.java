package com.example.globalshop.mail;

import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.shop.*;
import consolehost.ConsoleHost;
import java.nio.file.*;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MailTest {
    @TempDir Path dir;
    ConsoleHost host;
    ShopService shop;

    String run(String... in) {
        return String.join("", Stream.of(in).map(host::exec).toList());
    }

    void start(String cfg) throws Exception {
        Path c = Files.createDirectories(dir.resolve("config"));
        Files.writeString(c.resolve("globalshop-common.toml"),
                "[economy]\ninitialBalance=2500\n[shop]\npurchaseCooldownMs=0\n" + cfg);
        host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        shop = ShopServices.get(host.server());
        run("join Alex op", "join Bob");
    }

    long list(String name, int count, String price) {
        run("as " + name, "give minecraft:dirt " + count, "/globalshop sell " + price);
        var all = shop.listingsOf(host.player(name).m_20148_());
        return all.get(all.size() - 1).id();
    }

    ShopResult buy(String name, long id) {
        return shop.buy(host.player(name), id, 1);
    }

    int mails(String name) {
        return shop.mailbox().mailsOf(host.player(name).m_20148_()).size();
    }

    @Test
    void mailboxPagesClaimAndDelete() throws Exception {
        start("listingLimit=20\n");
        for (int i = 1; i <= 12; i++) list("Alex", i, "1");
        shop.unlistAll(host.player("Alex"));
        String page = run("/globalshop mail", "screen");
        assertTrue(page.contains("1x Dirt (unlisted stock)") && page.contains("1 / 2"));
        assertTrue(run("press >", "screen").contains("12x Dirt"));
        assertTrue(run("press <", "click 100 70", "click 100 70 1", "inv")
                .endsWith("Mail claimed.\n[Alex] Mail deleted.\n0*  [item Dirt x1]\n"));
        assertEquals(10, mails("Alex"));
    }

    @Test
    void lapsedMailFullInventoryAndLimit() throws Exception {
        start("mailboxLimit=2\n");
        shop.clock = () -> 1000L;
        list("Bob", 1, "1");
        list("Bob", 2, "1");
        shop.unlistAll(host.player("Bob"));
        shop.clock = System::currentTimeMillis;
        assertTrue(run("/globalshop mail", "screen").contains("Lapsed"));
        assertTrue(run("click 100 70", "click 100 70 1").contains("That has expired.\n[Bob] Mail deleted."));
        long sale = list("Alex", 5, "1");
        run("as Bob", "give minecraft:cobblestone 2304");
        // The lapsed mail makes room for the second.
        assertEquals("[SUCCESS, SUCCESS, MAILBOX_FULL]", List.of(buy("Bob", sale), buy("Bob", sale), buy("Bob", sale)).toString());
        assertTrue(run("/globalshop vip", "screen").contains("Balance: 23.00 Gold"));
        assertTrue(run("/globalshop mail", "click 100 70").contains("Your inventory is full."));
        assertEquals(2, mails("Bob"));
    }

    @Test
    void logAndRankingKeepNewest() throws Exception {
        start("tradeLogRetention=2\n");
        assertTrue(run("/globalshop log", "screen").contains("Nothing here yet."));
        long sale = list("Alex", 3, "5");
        long back = list("Bob", 1, "1");
        buy("Bob", sale);
        buy("Alex", back);
        buy("Bob", sale);
        String log = run("as Alex", "/globalshop log", "screen");
        assertTrue(log.contains("Sold 1x Dirt for 5.00 Gold to Bob\n20,42  ") && log.contains("Bought 1x Dirt for 1.00 Gold from Bob"));
        assertTrue(run("/globalshop ranking", "screen").contains("1. Alex  5.00 Gold\n20,42  2. Bob  1.00 Gold"));
    }

    @Test
    void vipExtendsRefusesAndRaisesLimit() throws Exception {
        start("listingLimit=1\nvipListingLimit=2\nvipPrice=1000\nvipDays=10\n");
        shop.clock = () -> 5L;
        assertTrue(run("as Bob", "/globalshop vip", "screen").contains("Not VIP\n20,42  Price: 10.00 Gold for 10 days"));
        assertTrue(run("/globalshop vip buy", "screen").contains("VIP until "));
        run("/globalshop vip buy");
        assertTrue(run("/globalshop vip buy", "screen").contains("Balance: 5.00 Gold"));
        assertEquals(1_728_000_005L, shop.vipUntil(host.player("Bob").m_20148_()));
        for (int i = 0; i < 3; i++) list("Bob", 1, "1");
        assertEquals(2, shop.listingsOf(host.player("Bob").m_20148_()).size());
    }
}
