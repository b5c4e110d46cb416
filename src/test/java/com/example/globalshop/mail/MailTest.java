/*
 * Drives mail, the trade log, the ranking and VIP through the console host with 25.00 starting
 * Gold and no purchase cooldown; the helpers list a player's dirt at 1.00 each and buy through
 * ShopService directly.
 */
package com.example.globalshop.mail;

import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.ConsoleTestBase;
import com.example.globalshop.shop.*;
import org.junit.jupiter.api.Test;

class MailTest extends ConsoleTestBase {
    ShopService shop;

    @Override
    protected void start(String cfg) throws Exception {
        super.start("[economy]\ninitialBalance=2500\n[shop]\npurchaseCooldownMs=0\n" + cfg);
        shop = ShopServices.get(host.server());
    }

    long list(String name, int count) {
        see("as " + name + ";give minecraft:dirt " + count + ";/globalshop sell 1", "Done.");
        return shop.listingsOf(host.player(name).m_20148_()).get(0).id();
    }

    void buy(String name, long id, int count) {
        shop.buy(host.player(name), id, count);
    }

    @Test
    void mailbox() throws Exception {
        start("listingLimit=20\n");
        for (int i = 1; i <= 12; i++) list("Alex", i);
        shop.unlistAll(host.player("Alex"));
        // Twelve unlisted listings make twelve mails, more than one page holds; the 1x mail,
        // listed first, is on the first row.
        see("/globalshop mail;screen", "1x Dirt (unlisted stock)\n348,68  13 days", "1 / 2");
        see("press >;screen", "12x Dirt");
        // The left click claims the 1x mail into slot 0; the button-1 click deletes the 2x mail,
        // leaving the 3x mail on top.
        see("press <;click 100 70;click 100 70 1;inv;screen",
                "claimed.\n[Alex] Mail deleted.\n0*  [item Dirt x1]", "68  3x");
    }

    @Test
    void mailRules() throws Exception {
        start("mailboxLimit=2\n");
        // Mails stamped at 1000 ms read as lapsed once real time returns.
        shop.clock = () -> 1000L;
        list("Bea", 1);
        list("Bea", 2);
        shop.unlistAll(host.player("Bea"));
        shop.clock = System::currentTimeMillis;
        // The lapsed mail cannot be claimed, so the next click deletes it.
        see("/globalshop mail;screen;click 100 70;click 100 70 1", "Lapsed", "expired.\n[Bea] Mail deleted.");
        long sale = list("Alex", 5);
        // 36 stacks of 64 fill the inventory, so purchases go to mail.
        see("as Bea;give minecraft:cobblestone 2304");
        for (int i = 0; i < 3; i++) buy("Bea", sale, 1);
        // Two were mailed, the lapsed mail making room; the third was refused before paying.
        see("/globalshop vip;screen", "Balance: 23.00 Gold");
        see("/globalshop mail;click 100 70;screen", "inventory is full.", "80  1x Dirt (market purchase)");
    }

    @Test
    void logAndRanking() throws Exception {
        start("tradeLogRetention=2\n");
        assertEquals("213,10  Trade Log\n", see("/globalshop log;screen"));
        long alexs = list("Alex", 3);
        buy("Bea", alexs, 1);
        buy("Alex", list("Bea", 1), 1);
        buy("Bea", alexs, 2);
        // Bea is the current player, so this is her log; Alex ranks on 2.00, not the 3.00 of both
        // his sales.
        see("/globalshop log;screen", "Bought 2x Dirt for 2.00 Gold from Alex", "Sold 1x Dirt for 1.00 Gold to Alex");
        // Only the two newest trades are kept.
        see("/globalshop ranking;screen", "1. Alex  2.00 Gold\n20,42  2. Bea  1.00 Gold");
    }

    @Test
    void vip() throws Exception {
        start("listingLimit=1\nvipListingLimit=2\nvipPrice=1000\nvipDays=10\n");
        shop.clock = () -> 5L;
        see("as Bea;/globalshop vip;screen", "Not VIP\n20,42  Price: 10.00 Gold for 10 days");
        // The third purchase finds too little money.
        see("/globalshop vip buy;screen;/globalshop vip buy;/globalshop vip buy;screen",
                "VIP until ", "Balance: 5.00 Gold");
        // Two 10-day terms stack from 5: 5 + 20 × 86,400,000 = 1,728,000,005.
        assertEquals(1_728_000_005L, shop.vipUntil(host.player("Bea").m_20148_()));
        list("Bea", 1);
        list("Bea", 1);
        // VIP lifts the limit to 2, so a third listing is refused.
        see("give minecraft:dirt 1;/globalshop sell 1", "listing limit");
    }
}
