/*
 * Plays the trade screen: the seller places and offers items and publishes a price, the buyer must
 * pay exactly that price, and refusals and a withdraw leave goods and balances unchanged.
 */
package com.example.globalshop.social;

import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.ConsoleTestBase;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.TradeOfferActionPacket;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradeTest extends ConsoleTestBase {

    // Reopens the screen, as `type` appends.
    void act(String partner, String amount, String button, String... texts) {
        see("/globalshop trade;press " + partner + ";type " + amount + ";press " + button + ";screen", texts);
    }

    /**
     * Balances are in minor units, so 2000 is 20.00 Gold.
     */
    long balance(String name) {
        return EconomyServices.get(host.server()).getBalance(host.player(name).m_20148_());
    }

    @BeforeEach
    void start() throws Exception {
        // Alex joined first, so he is the current player and holds the diamonds.
        start("[economy]\ninitialBalance=2000\n");
        see("give minecraft:diamond 5");
    }

    @Test
    void alexSellsToBea() {
        // The viewer is not offered as a partner.
        assertFalse(see("/globalshop trade;screen", "[button Bea]").contains("[button Alex]"));
        see("press Bea;move 9 0;press Offer;screen", "Alex offered 5 Diamond.", "Your offer: -");
        assertFalse(see("inv").contains("Diamond"));
        act("Bea", "12.5", "Publish", "Alex asks 12.50 Gold.");
        see("as Bea;/globalshop trade;press Alex;screen", "Their offer: 12.50 Gold", "[item Diamond x5]");
        act("Alex", "12.5", "Pay", "Alex asks 12.50 Gold.", "Bea paid 12.50 Gold for 5 Diamond.", "Diamond x5");
        // 2000 − 1250 for Bea and 2000 + 1250 for Alex: the full 12.50 moves with no fee.
        assertEquals(750, balance("Bea"));
        assertEquals(3250, balance("Alex"));
        see("as Alex;/globalshop trade;press Bea;screen", "Bea paid");
    }

    @Test
    void refusalsAndWithdraw() {
        // Closing before Offer gives the placed diamonds back.
        see("/globalshop trade;move 9 0;close;inv", "Diamond x5");
        // Bea has not offered anything yet.
        act("Bea", "1", "Pay", "There is no offer.");
        see("move 9 0;press Offer");
        act("Bea", "30", "Publish");
        act("Bea", "abc", "Publish", "not allowed");
        see("as Bea");
        act("Alex", "20", "Pay", "does not match");
        // 30.00 is more than Bea's 20.00.
        act("Alex", "30", "Pay", "cannot afford");
        act("Alex", "0", "Pay", "not allowed", "Alex asks 30.00 Gold.");
        see("close");
        // The packet comes from Bea's client with no trade screen open; its reply lands in the
        // host's buffer, which the next exec returns.
        ModNetwork.sendToServer(new TradeOfferActionPacket(host.player("Alex").m_20148_(), TradeOfferActionPacket.PAY, "30"));
        see("inv", "Open the trade screen first.");
        assertEquals(2000, balance("Bea"));
        see("as Alex;/globalshop trade;press Bea;press Withdraw;screen", "Alex withdrew 5 Diamond.", "Diamond x5");
    }
}
