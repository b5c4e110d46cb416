package com.example.globalshop.event;

import com.example.globalshop.Config;
import com.example.globalshop.GlobalShop;
import com.example.globalshop.command.MoneyArgument;
import com.example.globalshop.economy.MoneyFormat;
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

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Game events of the mod: the {@code /globalshop} command tree. */
public final class ShopEvents {

    private ShopEvents() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("globalshop")
                .then(Commands.m_82127_("server")
                        .executes(context -> player(context, player -> {
                            GlobalShop.openServerShop(player);
                            return Command.SINGLE_SUCCESS;
                        }))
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
                .then(Commands.m_82127_("mail").executes(context -> player(context, player -> {
                    ModNetwork.sendToPlayer(player, MailboxDataPacket.build(GlobalShop.shop(player), player.m_20148_()));
                    return Command.SINGLE_SUCCESS;
                })))
                .then(Commands.m_82127_("log").executes(context -> player(context, player -> {
                    ModNetwork.sendToPlayer(player, TradeLogDataPacket.build(GlobalShop.shop(player), player.m_20148_()));
                    return Command.SINGLE_SUCCESS;
                })))
                .then(Commands.m_82127_("ranking").executes(context -> player(context, player -> {
                    ModNetwork.sendToPlayer(player, RankingDataPacket.build(GlobalShop.shop(player)));
                    return Command.SINGLE_SUCCESS;
                })))
                .then(Commands.m_82127_("vip")
                        .executes(context -> player(context, player -> {
                            ModNetwork.sendToPlayer(player, VipStatusDataPacket.build(GlobalShop.shop(player), player));
                            return Command.SINGLE_SUCCESS;
                        }))
                        .then(Commands.m_82127_("buy").executes(ShopEvents::buyVip)))
                .then(Commands.m_82127_("trade").executes(context -> player(context, player -> {
                    player.m_5893_(new SimpleMenuProvider((id, inventory, ignored) -> new TradeMenu(id, inventory),
                            Component.m_237115_("container.globalshop.trade")));
                    ModNetwork.sendToPlayer(player, PlayerListDataPacket.build(player));
                    return Command.SINGLE_SUCCESS;
                })))
                .then(Commands.m_82127_("reload").requires(source -> source.m_6761_(2))
                        .executes(ShopEvents::reload)));
    }

    private interface PlayerCommand {
        int run(ServerPlayer player) throws CommandSyntaxException;
    }

    private static int player(CommandContext<CommandSourceStack> context, PlayerCommand command)
            throws CommandSyntaxException {
        return command.run(context.getSource().m_81375_());
    }

    private static int answer(CommandSourceStack source, boolean success, Component message) {
        if (success) {
            source.m_288197_(() -> message, false);
            return Command.SINGLE_SUCCESS;
        }
        source.m_81352_(message);
        return 0;
    }

    private static int sell(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        long price = MoneyArgument.getMoney(context, "price");
        ItemStack held = player.m_21205_().m_41777_();
        ShopResult result = GlobalShop.shop(player).list(player, price);
        return answer(context.getSource(), result.isSuccess(), result.isSuccess()
                ? Component.m_237110_("globalshop.command.sell.ok", held.m_41613_(), held.m_41786_(),
                        MoneyFormat.formatWithName(price))
                : Component.m_237115_(result.translationKey()));
    }

    private static int toggleBlacklist(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack held = context.getSource().m_81375_().m_21205_();
        if (held.m_41619_()) {
            return answer(context.getSource(), false, Component.m_237115_("globalshop.command.blacklist.empty"));
        }
        String id = ItemStacks.idOf(held);
        boolean blocked = GlobalShop.shop(context.getSource().m_81375_()).toggleBlacklist(id);
        return answer(context.getSource(), true, Component.m_237110_(
                blocked ? "globalshop.command.blacklist.added" : "globalshop.command.blacklist.removed", id));
    }

    private static int buyVip(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        ShopService shop = GlobalShop.shop(player);
        ShopResult result = shop.buyVip(player);
        ModNetwork.sendToPlayer(player, VipStatusDataPacket.build(shop, player));
        return answer(context.getSource(), result.isSuccess(), Component.m_237115_(
                result.isSuccess() ? "globalshop.command.vip.ok" : result.translationKey()));
    }

    private static int addServerEntry(CommandContext<CommandSourceStack> context, long buyback)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        Component name = player.m_21205_().m_41786_();
        ServerShopResult result = GlobalShop.serverShop(player)
                .add(player, MoneyArgument.getMoney(context, "price"), buyback);
        ServerShopActionResultPacket.sendAdmin(player, result, "globalshop.servershop.added", name);
        return result.isSuccess() ? Command.SINGLE_SUCCESS : 0;
    }

    private static int reload(CommandContext<CommandSourceStack> context) {
        boolean read = Config.reloadFromFile();
        return answer(context.getSource(), read, Component.m_237115_(
                read ? "globalshop.command.reload.ok" : "globalshop.command.reload.failed"));
    }
}
