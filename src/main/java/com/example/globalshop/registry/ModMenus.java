/*
 * Registers the three menu types through IForgeMenuType, whose factory also receives the extra
 * data sent when a menu is opened. All three factories ignore that data and build their menu from
 * the window id and the player's inventory alone.
 */
package com.example.globalshop.registry;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.menu.ServerShopMenu;
import com.example.globalshop.menu.ShopMenu;
import com.example.globalshop.menu.TradeMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Menu types of the market, the server shop and the two-player trade. */
public final class ModMenus {

    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, GlobalShop.MODID);

    /**
     * The data argument goes unused here, as it does in the two types below.
     */
    public static final RegistryObject<MenuType<ShopMenu>> SHOP = MENUS.register("shop",
            () -> IForgeMenuType.create((id, inventory, data) -> new ShopMenu(id, inventory)));
    public static final RegistryObject<MenuType<ServerShopMenu>> SERVER_SHOP = MENUS.register("server_shop",
            () -> IForgeMenuType.create((id, inventory, data) -> new ServerShopMenu(id, inventory)));
    public static final RegistryObject<MenuType<TradeMenu>> TRADE = MENUS.register("trade",
            () -> IForgeMenuType.create((id, inventory, data) -> new TradeMenu(id, inventory)));

    private ModMenus() {}

    /**
     * Call this once with the mod event bus, before any of these types is used.
     */
    public static void register(IEventBus modBus) {
        MENUS.register(modBus);
    }
}
