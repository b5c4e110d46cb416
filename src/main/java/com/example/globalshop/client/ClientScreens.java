package com.example.globalshop.client;

import com.example.globalshop.network.packet.ConversationDataPacket;
import com.example.globalshop.network.packet.MailboxDataPacket;
import com.example.globalshop.network.packet.PlayerListDataPacket;
import com.example.globalshop.network.packet.RankingDataPacket;
import com.example.globalshop.network.packet.TradeLogDataPacket;
import com.example.globalshop.network.packet.VipStatusDataPacket;

import net.minecraft.client.Minecraft;

/**
 * Client-only entry points for opening the non-menu screens and feeding data to open ones.
 */
public final class ClientScreens {

    private ClientScreens() {}

    /**
     * Each open call replaces whatever screen is showing with a new one built from the packet.
     */
    public static void openRanking(RankingDataPacket data) {
        Minecraft.m_91087_().m_91152_(new RankingScreen(data));
    }

    public static void openTradeLog(TradeLogDataPacket data) {
        Minecraft.m_91087_().m_91152_(new TradeLogScreen(data));
    }

    public static void openMailbox(MailboxDataPacket data) {
        Minecraft.m_91087_().m_91152_(new MailboxScreen(data));
    }

    /** Delivers the player picker's contents to the trade screen, if it is still showing. */
    public static void acceptPlayerList(PlayerListDataPacket data) {
        // Data that arrives after the player has left the trade screen is dropped, not queued.
        if (Minecraft.m_91087_().f_91080_ instanceof TradeScreen screen) {
            screen.acceptPlayerList(data);
        }
    }

    /** Delivers a conversation's history to the trade screen, if it is still showing. */
    public static void acceptConversation(ConversationDataPacket data) {
        // Same rule as the player list: nothing happens unless a trade screen is current.
        if (Minecraft.m_91087_().f_91080_ instanceof TradeScreen screen) {
            screen.acceptConversationIfShowing(data);
        }
    }

    /** Shows a VIP status, reusing the open screen if there is one. */
    public static void showVipStatus(VipStatusDataPacket data) {
        // Updating the open screen in place keeps its state instead of rebuilding it.
        if (Minecraft.m_91087_().f_91080_ instanceof VipScreen open) {
            open.accept(data);
            return;
        }
        Minecraft.m_91087_().m_91152_(new VipScreen(data));
    }
}
