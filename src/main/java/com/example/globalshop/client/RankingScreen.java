package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.network.packet.RankingDataPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Sellers by total sales, best first. */
public class RankingScreen extends TradeLogScreen {

    public RankingScreen(RankingDataPacket data) {
        super(Component.m_237115_("globalshop.ranking.title"), new ArrayList<>());
        List<RankingDataPacket.Entry> entries = data.entries();
        for (int i = 0; i < entries.size(); i++) {
            rows.add(Component.m_237110_("globalshop.ranking.line", i + 1, entries.get(i).name(),
                    MoneyFormat.formatWithName(entries.get(i).total())));
        }
    }
}
