/*
 * Mod entry point. On construction it registers the block, item, menu and creative-tab registries
 * on the mod event bus, hooks setup and config events, registers the COMMON config spec and
 * attaches ShopEvents to the game event bus. Argument types and network channels are registered
 * later, in common setup, and client setup is hooked only on the physical client. Static helpers
 * hand out the per-server shop services and open the two shop menus, each followed by a packet
 * carrying the screen's starting data.
 */
package com.example.globalshop;

import com.example.globalshop.client.ClientSetup;
import com.example.globalshop.command.ModArgumentTypes;
import com.example.globalshop.event.ShopEvents;
import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.network.ModNetwork;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.network.packet.ServerShopDataPacket;
import com.example.globalshop.network.packet.ShopDataPacket;
import com.example.globalshop.registry.ModBlocks;
import com.example.globalshop.registry.ModCreativeTabs;
import com.example.globalshop.registry.ModItems;
import com.example.globalshop.registry.ModMenus;
import com.example.globalshop.servershop.ServerShopService;
import com.example.globalshop.servershop.ServerShopServices;
import com.example.globalshop.servershop.ServerShopTab;
import com.example.globalshop.shop.ShopService;
import com.example.globalshop.shop.ShopServices;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Mod entry point. Wires registries, configuration, menus, networking and the
 * per-server service instances together.
 */
@Mod(GlobalShop.MODID)
public class GlobalShop {

    public static final String MODID = "globalshop";
    public static final Logger LOGGER = LogUtils.getLogger();

    @SuppressWarnings("removal")
    public GlobalShop() {
        // Registries and lifecycle listeners go on the mod bus; game-time handlers go on
        // MinecraftForge.EVENT_BUS below.
        final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModMenus.register(modBus);
        ModCreativeTabs.register(modBus);

        modBus.addListener(this::onCommonSetup);
        modBus.addListener(this::onConfigLoad);
        modBus.addListener(this::onConfigReload);

        // Forge's default COMMON file name for this mod id is globalshop-common.toml, the same
        // file Config.reloadFromFile reads.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Registering the class rather than an instance subscribes its static handlers.
        MinecraftForge.EVENT_BUS.register(ShopEvents.class);

        // Client setup is only hooked on the physical client; dedicated servers skip it.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(ClientSetup::onClientSetup);
        }
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers these registrations to the main thread, so they do not run alongside
        // other mods' parallel setup work.
        event.enqueueWork(() -> {
            ModArgumentTypes.register();
            ModNetwork.register();
        });
    }

    private void onConfigLoad(final ModConfigEvent.Loading event) {
        // Both initial loading and later reloading route to Config.onLoad, so the loaded flag and
        // money format follow every change to the file.
        Config.onLoad();
    }

    private void onConfigReload(final ModConfigEvent.Reloading event) {
        Config.onLoad();
    }

    // ----- Player market -----

    public static ShopService shop(final MinecraftServer server) {
        return ShopServices.get(server);
    }

    public static ShopService shop(final ServerPlayer player) {
        return ShopServices.get(player);
    }

    public static void openShop(final ServerPlayer player) {
        // The provider builds a ShopMenu from the window id and the player's inventory, titled by
        // a translation key.
        player.m_5893_(new SimpleMenuProvider(
                (id, inventory, ignored) -> new ShopMenu(id, inventory),
                Component.m_237115_("container.globalshop.shop")));
        // The INITIAL view state is sent after the menu is handed over.
        ShopDataPacket.send(player, ShopViewState.INITIAL);
    }

    // ----- Server shop -----

    public static ServerShopService serverShop(final MinecraftServer server) {
        return ServerShopServices.get(server);
    }

    public static ServerShopService serverShop(final ServerPlayer player) {
        return ServerShopServices.get(player);
    }

    public static void openServerShop(final ServerPlayer player) {
        player.m_5893_(new SimpleMenuProvider(
                (id, inventory, ignored) -> new ServerShopMenu(id, inventory),
                Component.m_237115_("container.globalshop.server_shop")));
        // Opens with ServerShopTab.BUY and 0 as the starting view.
        ServerShopDataPacket.send(player, ServerShopTab.BUY, 0);
    }
}
