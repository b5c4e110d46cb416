package com.example.globalshop.social;

import static org.junit.jupiter.api.Assertions.*;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.economy.EconomyServices;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.TradeOfferActionPacket;
import consolehost.ConsoleHost;
import java.nio.file.*;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeTest {
    @TempDir Path dir;
    ConsoleHost host;

    String run(String... lines) {
        return String.join("", Stream.of(lines).map(host::exec).toList());
    }

    // Fresh screen each time, as the amount box only appends.
    String act(String partner, String amount, String button) {
        return run("/globalshop trade", "press " + partner, "type " + amount, "press " + button, "screen");
    }

    long balance(String name) {
        return EconomyServices.get(host.server()).getBalance(host.player(name).m_20148_());
    }

    @BeforeEach
    void start() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/globalshop-common.toml"), "[economy]\ninitialBalance=2000\n");
        host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        run("join Alex op", "join Bea", "give minecraft:diamond 5");
    }

    @Test
    void alexSellsFiveDiamondsToBea() {
        String picker = run("/globalshop trade", "screen");
        assertTrue(picker.contains("[button Bea]") && !picker.contains("[button Alex]"), picker);
        String offered = run("press Bea", "move 9 0", "press Offer", "screen");
        assertTrue(offered.contains("Alex offered 5 Diamond.") && !offered.contains("13,70"), offered);
        assertTrue(run("type 12.5", "press Publish", "screen").contains("Your offer: 12.50 Gold"));
        String seen = run("as Bea", "/globalshop trade", "press Alex", "screen");
        assertTrue(seen.contains("Their offer: 12.50 Gold") && seen.contains("[item Diamond x5]"), seen);
        String paid = run("type 12.5", "press Pay", "screen", "inv");
        assertTrue(paid.contains("Bea paid 12.50 Gold for 5 Diamond.") && paid.contains("0*  [item Diamond x5]"), paid);
        assertEquals(750, balance("Bea"));
        assertEquals(3250, balance("Alex"));
        assertTrue(run("as Alex", "/globalshop trade", "press Bea", "screen").contains("Bea paid 12.50 Gold"));
    }

    @Test
    void refusalsMoveNothingAndWithdrawReturnsTheOffer() {
        run("/globalshop trade", "move 9 0", "close");
        assertTrue(run("inv").contains("[item Diamond x5]"), "slots empty on close");
        assertTrue(act("Bea", "1", "Pay").contains("There is no offer."));
        run("move 9 0", "press Offer");
        act("Bea", "30", "Publish");
        for (String amount : new String[] {"abc", "0"}) {
            assertTrue(act("Bea", amount, "Publish").contains("not allowed"));
        }
        run("as Bea");
        assertTrue(act("Alex", "20", "Pay").contains("does not match"));
        assertTrue(act("Alex", "30", "Pay").contains("cannot afford"));
        assertTrue(act("Alex", "abc", "Pay").contains("not allowed"));
        String zero = act("Alex", "0", "Pay");
        assertTrue(zero.contains("not allowed") && zero.contains("Their offer: 30.00 Gold"), zero);
        run("close");
        ModNetwork.sendToServer(new TradeOfferActionPacket(host.player("Alex").m_20148_(), TradeOfferActionPacket.PAY, "30"));
        assertTrue(run("inv").contains("Open the trade screen first."));
        assertEquals(2000, balance("Alex"));
        assertEquals(2000, balance("Bea"));
        String back = run("as Alex", "/globalshop trade", "press Bea", "press Withdraw", "screen", "inv");
        assertTrue(back.contains("Alex withdrew 5 Diamond.") && back.contains("0*  [item Diamond x5]"), back);
    }
}
