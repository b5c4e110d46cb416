/*
 * Client side of direct trading. The screen has an amount box, four action buttons and a button
 * per player from the latest player list. Picking a player makes them the partner, clears the
 * shown conversation and asks the server for that conversation; a reply is kept only if it still
 * belongs to the current partner. The action buttons send the partner's id, the action's position
 * in the labels array and the raw amount text, and they do nothing before a partner is picked. The
 * labels layer shows the last nine conversation lines and both sides' offers.
 */
package com.example.globalshop.client;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.menu.TradeMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.ConversationDataPacket;
import com.example.globalshop.network.packet.ConversationRequestPacket;
import com.example.globalshop.network.packet.PlayerListDataPacket;
import com.example.globalshop.network.packet.TradeOfferActionPacket;
import com.example.globalshop.social.SocialService;
import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** Offer slots and inventory, a button per player, the picked partner's conversation. */
public class TradeScreen extends AbstractContainerScreen<TradeMenu> {
    private List<GameProfile> players = List.of();
    private GameProfile partner;
    private ConversationDataPacket conversation;
    private EditBox amount;

    public TradeScreen(TradeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Only the width is widened, to 470, so the player buttons at x + 186 and the conversation
        // text at x + 252 fit.
        f_97726_ = 470;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = f_97735_, y = f_97736_;
        amount = m_142416_(new EditBox(f_96547_, x + 8, y + 40, 80, 16, Component.m_237115_("globalshop.trade.amount")));
        amount.m_94199_(TradeOfferActionPacket.MAX_AMOUNT_TEXT);
        // The position in this array is the action number that is sent: offer is 0, publish 1,
        // withdraw 2 and pay 3, so reordering it changes what the server receives.
        String[] labels = {"offer", "publish", "withdraw", "pay"};
        for (int i = 0; i < labels.length; i++) {
            // Copied into a local so the lambda captures a fixed value rather than the loop
            // counter.
            int action = i;
            m_142416_(Button.m_253074_(Component.m_237115_("globalshop.trade." + labels[i]), b -> send(action))
                    .m_252987_(x + 8 + i * 44, y + 60, 42, 18).m_253136_());
        }
        // Player buttons stack downward 20 pixels apart, one per profile, with no paging.
        for (int i = 0; i < players.size(); i++) {
            GameProfile player = players.get(i);
            m_142416_(Button.m_253074_(Component.m_237113_(player.getName()), b -> pick(player))
                    .m_252987_(x + 186, y + 18 + i * 20, 60, 18).m_253136_());
        }
    }

    public void acceptPlayerList(PlayerListDataPacket data) {
        players = data.players();
        // Clearing and re-running setup rebuilds every widget, including a new amount box, so text
        // already typed is not carried over.
        m_169413_();
        m_7856_();
    }

    public void acceptConversationIfShowing(ConversationDataPacket data) {
        // A reply for any other player, such as one picked earlier, is dropped, so a late answer
        // cannot replace the current conversation.
        if (partner != null && data.partnerId().equals(partner.getId())) {
            conversation = data;
        }
    }

    private void pick(GameProfile player) {
        partner = player;
        // Cleared so the old partner's lines disappear until the new reply arrives.
        conversation = null;
        ModNetwork.sendToServer(new ConversationRequestPacket(player.getId()));
    }

    private void send(int action) {
        if (partner != null) {
            // The amount goes out exactly as typed; the box's maximum length is the only limit
            // applied here.
            ModNetwork.sendToServer(new TradeOfferActionPacket(partner.getId(), action, amount.m_94155_()));
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF0101010);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        super.m_280003_(g, mouseX, mouseY);
        if (partner != null) {
            g.m_280614_(f_96547_, Component.m_237110_("globalshop.trade.with", partner.getName()), 252, 6, 0xFFFFD54F, false);
        }
        if (conversation == null) return;
        List<Component> lines = conversation.lines();
        int y = 20;
        // At most the last nine lines are shown: with 14 lines this is subList(5, 14).
        for (Component line : lines.subList(Math.max(0, lines.size() - 9), lines.size())) {
            g.m_280614_(f_96547_, line, 252, y, 0xFFEEEEEE, false);
            y += 10;
        }
        // Their offer is drawn at y 112 and yours at y 138.
        offer(g, "theirs", conversation.theirs(), 112);
        offer(g, "yours", conversation.yours(), 138);
    }

    private void offer(GuiGraphics g, String key, SocialService.Offer offer, int y) {
        g.m_280614_(f_96547_, Component.m_237110_("globalshop.trade." + key,
                offer.price() > 0 ? MoneyFormat.formatWithName(offer.price()) : "-"), 252, y, 0xFFBDBDBD, false);
        for (int i = 0; i < offer.items().size(); i++) {
            g.m_280480_(offer.items().get(i), 252 + i * 18, y + 9);
        }
    }
}
