/*
 * Registers a block item for each terminal, under the same name as its block and with default
 * Item.Properties. Each supplier calls get on the ModBlocks object. This works because Forge fires
 * block registration before item registration.
 */
package com.example.globalshop.registry;

import com.example.globalshop.GlobalShop;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Block items of the terminals, so they can be held, bought and placed. */
public final class ModItems {

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, GlobalShop.MODID);

    public static final RegistryObject<Item> SHOP_TERMINAL = ITEMS.register("shop_terminal",
            () -> new BlockItem(ModBlocks.SHOP_TERMINAL.get(), new Item.Properties()));
    public static final RegistryObject<Item> SERVER_SHOP_TERMINAL = ITEMS.register("server_shop_terminal",
            () -> new BlockItem(ModBlocks.SERVER_SHOP_TERMINAL.get(), new Item.Properties()));

    private ModItems() {}

    /**
     * Pass the mod event bus once. The creative tab reads these items afterwards.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
