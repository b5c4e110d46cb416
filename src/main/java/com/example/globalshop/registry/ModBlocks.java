/*
 * Registers the two terminal blocks, built by ShopTerminalBlock and ServerShopTerminalBlock, in a
 * deferred Forge block register under the mod's id. Nothing is created until register attaches the
 * register to the mod event bus, and the RegistryObject fields resolve only after Forge fires
 * block registration.
 */
package com.example.globalshop.registry;

import com.example.globalshop.GlobalShop;
import com.example.globalshop.block.ServerShopTerminalBlock;
import com.example.globalshop.block.ShopTerminalBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The two terminals: the player market's and the server shop's. */
public final class ModBlocks {

    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, GlobalShop.MODID);

    public static final RegistryObject<Block> SHOP_TERMINAL =
            BLOCKS.register("shop_terminal", ShopTerminalBlock::new);
    public static final RegistryObject<Block> SERVER_SHOP_TERMINAL =
            BLOCKS.register("server_shop_terminal", ServerShopTerminalBlock::new);

    private ModBlocks() {}

    /**
     * Call this once, with the mod event bus, during mod construction. ModItems reads both blocks
     * when its own suppliers run.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
