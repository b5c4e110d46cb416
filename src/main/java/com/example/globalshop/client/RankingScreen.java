/*
 * Turns ranking data into numbered, translated lines and shows them through the paged list that
 * TradeLogScreen provides.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.packet.RankingDataPacket;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;

public class RankingScreen extends TradeLogScreen {

    public RankingScreen(RankingDataPacket data) {
        super(Component.m_237115_("globalshop.ranking.title"), new ArrayList<>());
        for (RankingDataPacket.Entry entry : data.entries()) {
            // The place number is the row count before this add plus one, so the packet's entries
            // are numbered 1, 2, 3 in the order they arrive.
            rows.add(Component.m_237110_("globalshop.ranking.line", rows.size() + 1, entry.name(),
                    MoneyFormat.formatWithName(entry.total())));
        }
    }
}
