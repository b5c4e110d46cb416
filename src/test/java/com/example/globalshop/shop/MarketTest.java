/*
 * Exercises the player market through the console screens: listing, search, sort, paging, buying
 * with commission, unlisting to mail and the operator blacklist. It then checks what ShopService
 * returns for refused lists and buys under a controlled clock.
 */
package com.example.globalshop.shop;

import static com.example.globalshop.shop.ShopResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.ConsoleTestBase;
import java.util.List;
import org.junit.jupiter.api.Test;

class MarketTest extends ConsoleTestBase {

    @Test
    void marketInConsole() throws Exception {
        start("[economy]\ninitialBalance=10000\n[shop]\npurchaseCooldownMs=0\nmarketCommissionPercent=10\n");
        see("as Alex;give minecraft:diamond 20;/globalshop sell 2.5;give minecraft:iron_sword 1 damage=100 "
                + "sharpness=3;/globalshop sell 90;use shop_terminal;screen",
                "2.50 Gold", "x20 Alex", "Balance: 100.00");
        assertFalse(see("as Bea;use shop_terminal;type sword;press Search;screen", "Iron Sword").contains("Diamond"));
        // Cheapest first, then dearest.
        assertTrue(see("use shop_terminal;press Sort;screen;press Sort;screen")
                .matches("(?s).*Diamond.*Iron Sword.*Iron Sword.*Diamond.*"));
        see("press Mine;press >;screen", "No listings.", "1/1"); // page clamped
        // 150/250 is the sword's 250 durability less its 100 damage; Bea buys all 20 diamonds at
        // 2.50, 50.00 in all, leaving 50.00.
        see("press Mine;click 30 50;screen;click 80 50;press Buy 1;press Buy stack;screen;inv",
                "150/250", "Sharpness III", "Purchase complete", "Balance: 50.00", "Diamond x20");
        // Alex gets 50.00 less the 10% commission, so 100.00 + 45.00 = 145.00; a second Unlist all
        // finds nothing left.
        see("as Alex;use shop_terminal;screen;press Unlist all;screen;press Unlist all;screen;/globalshop mail;screen",
                "Balance: 145.00", "in your mailbox", "no listings to remove", "Iron Sword (unlisted");
        // Alex blacklists the held diamond, after which selling it is refused.
        see("give minecraft:diamond 1;/globalshop blacklist;/globalshop sell 1;use shop_terminal;"
                + "press Blacklist;screen", "may not be sold", "  minecraft:diamond\n");
        // Bea, who is not an operator, gets no Blacklist button.
        assertFalse(see("as Bea;use shop_terminal;screen").contains("Blacklist"));
    }

    @Test
    void rulesAndRefusals() throws Exception {
        start("[economy]\ninitialBalance=10000\n[shop]\nallowListing=false\nlistingLimit=2\npurchaseCooldownMs=1000\n");
        var alex = host.player("Alex");
        var bea = host.player("Bea");
        var shop = ShopServices.get(host.server());
        // A one-element array lets the lambda read a clock the test moves.
        long[] now = {0};
        shop.clock = () -> now[0];
        see("as Alex;give minecraft:cobblestone 1;/globalshop sell 1"); // listing 1
        now[0] = 13 * 3_600_000L; // past its 12 hours
        see("give minecraft:dirt 64");
        assertEquals(List.of(INVALID_PRICE, SUCCESS, INVALID_STOCK), // listing 2, then an empty hand
                List.of(shop.list(alex, 0), shop.list(alex, 6000), shop.list(alex, 6000)));
        see("give minecraft:cobblestone 1");
        // Listing 1 has expired but still counts, so two listings reach the limit of 2.
        assertEquals(LISTING_LIMIT, shop.list(alex, 100));
        // Alex, an operator, listed above despite allowListing=false; Bea is refused.
        assertEquals(LISTING_DISABLED, shop.list(bea, 100));
        assertEquals(List.of(EXPIRED, COOLDOWN), List.of(shop.buy(bea, 1, 1), shop.buy(bea, 2, 1)));
        now[0] += 1000;
        // Two at 60.00 cost 120.00, more than Bea's 100.00.
        assertEquals(List.of(INSUFFICIENT_FUNDS, OWN_LISTING), List.of(shop.buy(bea, 2, 2), shop.buy(alex, 2, 1)));
        now[0] += 1000;
        assertEquals(SUCCESS, shop.buy(bea, 2, 1));
        // 60.00 less 5%; only the seller still sees the expired listing.
        assertFalse(see("as Bea;use shop_terminal;screen", "Balance: 40.00", "Dirt").contains("Cobblestone"));
        // 100.00 + 57.00 = 157.00 for Alex; the expired cobblestone listing still shows under
        // Mine.
        see("as Alex;use shop_terminal;press Mine;screen", "Balance: 157.00", "Cobblestone");
    }
}
