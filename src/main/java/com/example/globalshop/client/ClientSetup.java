package com.example.globalshop.client;

import com.example.globalshop.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Runs the {@link MenuScreens#m_96206_ menu screen registrations} on the client after mod setup.
 */
public final class ClientSetup {

    private ClientSetup() {}

    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Leaving a world drops both shop snapshots, so the next world starts clean.
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut loggingOut) -> {
            ClientShopCache.reset();
            ClientServerShopCache.reset();
        });
        // Screen registration is deferred onto the main thread through enqueueWork instead of
        // running on the setup event's thread.
        event.enqueueWork(() -> {
            // Each screen is paired with the menu type registered for its menu class.
            MenuScreens.m_96206_(ModMenus.SHOP.get(),
                    (menu, inv, title) -> new ShopScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenus.SERVER_SHOP.get(),
                    (menu, inv, title) -> new ServerShopScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenus.TRADE.get(),
                    (menu, inv, title) -> new TradeScreen(menu, inv, title));
        });
    }
}
