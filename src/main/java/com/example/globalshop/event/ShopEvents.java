/*
 * Registers the /globalshop command tree and the handlers behind it. Most subcommands take the
 * executing player, call the shop or server shop service for that player, and then either reply
 * through answer or send a data packet through send. The trade subcommand also opens a TradeMenu
 * before the player list is built. Handlers return SINGLE_SUCCESS on success and 0 on failure. The
 * add, blacklist and reload subcommands require permission level 2.
 */
package com.example.globalshop.event;

import com.example.globalshop.Config;
import com.example.globalshop.GlobalShop;
import com.example.globalshop.command.MoneyArgument;
import com.example.globalshop.menu.TradeMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.packet.MailboxDataPacket;
import com.example.globalshop.network.packet.PlayerListDataPacket;
import com.example.globalshop.network.packet.RankingDataPacket;
import com.example.globalshop.network.packet.ServerShopActionResultPacket;
import com.example.globalshop.network.packet.TradeLogDataPacket;
import com.example.globalshop.network.packet.VipStatusDataPacket;
import com.example.globalshop.servershop.ServerShopResult;
import com.example.globalshop.shop.ItemStacks;
import com.example.globalshop.shop.ShopResult;
import com.example.globalshop.shop.ShopService;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Game events of the mod: the {@code /globalshop} command tree. */
public final class ShopEvents {

    private ShopEvents() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("globalshop")
                .then(Commands.m_82127_("server")
                        .executes(context -> {
                            // The bare "server" subcommand opens the server shop for the caller.
                            GlobalShop.openServerShop(context.getSource().m_81375_());
                            return Command.SINGLE_SUCCESS;
                        })
                        .then(Commands.m_82127_("add").requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("price", MoneyArgument.money())
                                        .executes(context -> addServerEntry(context, 0))
                                        .then(Commands.m_82129_("buyback", MoneyArgument.money())
                                                .executes(context -> addServerEntry(context,
                                                        MoneyArgument.getMoney(context, "buyback")))))))
                .then(Commands.m_82127_("sell")
                        .then(Commands.m_82129_("price", MoneyArgument.money())
                                .executes(ShopEvents::sell)))
                .then(Commands.m_82127_("blacklist").requires(source -> source.m_6761_(2))
                        .executes(ShopEvents::toggleBlacklist))
                .then(Commands.m_82127_("mail").executes(context -> send(context,
                        player -> MailboxDataPacket.build(GlobalShop.shop(player), player.m_20148_()))))
                .then(Commands.m_82127_("log").executes(context -> send(context,
                        player -> TradeLogDataPacket.build(GlobalShop.shop(player), player.m_20148_()))))
                .then(Commands.m_82127_("ranking").executes(context -> send(context,
                        player -> RankingDataPacket.build(GlobalShop.shop(player)))))
                .then(Commands.m_82127_("vip")
                        .executes(context -> send(context, player -> VipStatusDataPacket.build(GlobalShop.shop(player), player)))
                        .then(Commands.m_82127_("buy").executes(ShopEvents::buyVip)))
                .then(Commands.m_82127_("trade").executes(context -> send(context, player -> {
                    // The menu is opened first, and then the player list is built and returned for
                    // sending; the window id and player from the factory are ignored apart from
                    // the inventory.
                    player.m_5893_(new SimpleMenuProvider((id, inventory, ignored) -> new TradeMenu(id, inventory),
                            Component.m_237115_("container.globalshop.trade")));
                    return PlayerListDataPacket.build(player);
                })))
                .then(Commands.m_82127_("reload").requires(source -> source.m_6761_(2))
                        .executes(ShopEvents::reload)));
    }

    /** Answers the command's player with the packet built for them. */
    private static int send(CommandContext<CommandSourceStack> context, Function<ServerPlayer, Object> packet)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // Whatever the function returns is sent as it is, and the function may also act on the
        // player, as trade does.
        ModNetwork.sendToPlayer(player, packet.apply(player));
        return Command.SINGLE_SUCCESS;
    }

    private static int answer(CommandSourceStack source, boolean success, Component message) {
        if (success) {
            // Success is reported as feedback with the flag false; failure goes to the error
            // output and returns 0, so the command counts as failed.
            source.m_288197_(() -> message, false);
            return Command.SINGLE_SUCCESS;
        }
        source.m_81352_(message);
        return 0;
    }

    private static int answer(CommandSourceStack source, ShopResult result) {
        // A ShopResult's translation key becomes the message, with no arguments.
        return answer(source, result.isSuccess(), Component.m_237115_(result.translationKey()));
    }

    private static int sell(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // The price has already passed MoneyArgument, so it is above zero here.
        return answer(context.getSource(), GlobalShop.shop(player).list(player, MoneyArgument.getMoney(context, "price")));
    }

    private static int toggleBlacklist(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // An empty main hand is refused before any item id is taken.
        if (player.m_21205_().m_41619_()) {
            return answer(context.getSource(), false, Component.m_237115_("globalshop.command.blacklist.empty"));
        }
        String id = ItemStacks.idOf(player.m_21205_());
        // A true result selects the added message and false selects the removed one; both messages
        // show the id.
        boolean blocked = GlobalShop.shop(player).toggleBlacklist(id);
        return answer(context.getSource(), true, Component.m_237110_(
                blocked ? "globalshop.command.blacklist.added" : "globalshop.command.blacklist.removed", id));
    }

    private static int buyVip(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        ShopService shop = GlobalShop.shop(player);
        ShopResult result = shop.buyVip(player);
        // The VIP status packet is sent whether the purchase succeeded or failed, so the client
        // gets the current status either way.
        ModNetwork.sendToPlayer(player, VipStatusDataPacket.build(shop, player));
        return answer(context.getSource(), result);
    }

    private static int addServerEntry(CommandContext<CommandSourceStack> context, long buyback)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // The held item's name is read before add runs, so the admin message names the item held
        // when the command was given.
        Component name = player.m_21205_().m_41786_();
        ServerShopResult result = GlobalShop.serverShop(player)
                .add(player, MoneyArgument.getMoney(context, "price"), buyback);
        // The result goes back through ServerShopActionResultPacket rather than a chat reply; the
        // return code still follows success.
        ServerShopActionResultPacket.sendAdmin(player, result, "globalshop.servershop.added", name);
        return result.isSuccess() ? Command.SINGLE_SUCCESS : 0;
    }

    private static int reload(CommandContext<CommandSourceStack> context) {
        // reloadFromFile reports whether the file was read, and both the reply and the return code
        // follow that flag.
        boolean read = Config.reloadFromFile();
        return answer(context.getSource(), read, Component.m_237115_(
                read ? "globalshop.command.reload.ok" : "globalshop.command.reload.failed"));
    }
}
