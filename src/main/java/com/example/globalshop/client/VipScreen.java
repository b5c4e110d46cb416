/*
 * Shows VIP status, the price for a number of days, and the balance as three rows of the
 * TradeLogScreen list; accept swaps in fresh rows.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.packet.VipStatusDataPacket;

import java.util.List;

import net.minecraft.network.chat.Component;

public class VipScreen extends TradeLogScreen {

    public VipScreen(VipStatusDataPacket data) {
        super(Component.m_237115_("globalshop.vip.title"), List.of());
        accept(data);
    }

    public void accept(VipStatusDataPacket data) {
        // Replaces rows with a new fixed list rather than adding to it, so each call shows only
        // the latest status.
        rows = List.of(data.vip()
                        ? Component.m_237110_("globalshop.vip.until", GuiFormat.shortTime(data.until()))
                        : Component.m_237115_("globalshop.vip.none"),
                Component.m_237110_("globalshop.vip.price", MoneyFormat.formatWithName(data.price()), data.days()),
                Component.m_237110_("globalshop.vip.balance", MoneyFormat.formatWithName(data.balance())));
    }
}
