/*
 * Carries one button press from the two-player trade screen to the server: the partner's UUID, an
 * action id and, for PUBLISH and PAY, the amount as text. handle runs on the main thread and
 * requires the sender to have a TradeMenu open. It then dispatches the action to the sender's
 * SocialService with the menu's offer pools. On a refused action it tells the sender the reason
 * and resends the conversation with that partner, while withParsedAmount turns the amount text
 * into a positive number before PUBLISH or PAY reach the service.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.economy.MoneyFormat;
import com.example.globalshop.menu.TradeMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.shop.ItemPool;
import com.example.globalshop.shop.ShopResult;
import com.example.globalshop.social.SocialService;
import com.example.globalshop.social.SocialServices;

import java.util.List;
import java.util.OptionalLong;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** All side buttons of the two-player trade GUI, addressed to a trade partner. */
public class TradeOfferActionPacket {
    /** Action ids; PUBLISH and PAY carry their amount as text, parsed on the server. */
    public static final int OFFER = 0;
    public static final int PUBLISH = 1;
    public static final int WITHDRAW = 2;
    public static final int PAY = 3;

    /** Maximum length of the amount text. */
    public static final int MAX_AMOUNT_TEXT = 24;

    private final UUID partnerId;
    private final int action;
    private final String amountText;

    public TradeOfferActionPacket(UUID partnerId, int action, String amountText) {
        this.partnerId = partnerId;
        this.action = action;
        // A null amount is stored as the empty string so that encode always has text to write;
        // OFFER and WITHDRAW never read it.
        this.amountText = amountText == null ? "" : amountText;
    }

    public UUID partnerId() {
        return partnerId;
    }

    public int action() {
        return action;
    }

    public String amountText() {
        return amountText;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(partnerId);
        buf.m_130130_(action);
        buf.m_130072_(amountText, MAX_AMOUNT_TEXT);
    }

    public static TradeOfferActionPacket decode(FriendlyByteBuf buf) {
        return new TradeOfferActionPacket(buf.m_130259_(), buf.m_130242_(),
                buf.m_130136_(MAX_AMOUNT_TEXT));
    }

    public static void handle(TradeOfferActionPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Without a sender the packet did not come from a player connection, so there is
            // nobody to act for.
            if (sender == null) {
                return;
            }
            SocialService social = SocialServices.get(sender);
            // Unless the sender's f_36096_ is a TradeMenu, the action is refused with the
            // no_trade_open message, because the offer pools come from that menu.
            if (!(sender.f_36096_ instanceof TradeMenu menu)) {
                sender.m_213846_(Component.m_237115_("globalshop.result.no_trade_open"));
                return;
            }
            List<ItemPool> pools = menu.offerPools();
            ShopResult result;
            switch (message.action) {
                case OFFER -> result = social.offerTo(sender, message.partnerId, pools);
                case PUBLISH -> result = withParsedAmount(social, sender, message, false);
                case WITHDRAW -> result = social.withdraw(sender, message.partnerId);
                case PAY -> result = withParsedAmount(social, sender, message, true);
                // An action id outside 0..3 yields INTERNAL_ERROR and so takes the refusal path
                // below.
                default -> result = ShopResult.INTERNAL_ERROR;
            }
            // A successful action sends nothing from here; only refusals get a reply and a resync.
            if (!result.isSuccess()) {
                sender.m_213846_(Component.m_237115_(result.translationKey()));
                // Resync the conversation view after a refused action.
                ModNetwork.sendToPlayer(sender, ConversationDataPacket.build(social, sender, message.partnerId));
            }
        });
        context.setPacketHandled(true);
    }

    private static ShopResult withParsedAmount(SocialService social, ServerPlayer sender,
                                               TradeOfferActionPacket message, boolean pay) {
        OptionalLong parsed = MoneyFormat.parse(message.amountText);
        // An unparseable text and any amount of zero or below both map to INVALID_PRICE before the
        // service is called.
        if (parsed.isEmpty() || parsed.getAsLong() <= 0) {
            return ShopResult.INVALID_PRICE;
        }
        // The pay flag picks payOffer for PAY and publishPrice for PUBLISH, and both receive the
        // parsed amount.
        return pay ? social.payOffer(sender, message.partnerId, parsed.getAsLong())
                : social.publishPrice(sender, message.partnerId, parsed.getAsLong());
    }
}
