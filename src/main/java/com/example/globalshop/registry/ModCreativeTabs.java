/*
 * Registers one creative tab through a deferred register. The builder supplier runs only when
 * Forge fires registration. The tab's icon and contents both read ModItems, so the items must be
 * registered before the tab is shown.
 */
package com.example.globalshop.registry;

import com.example.globalshop.GlobalShop;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** One creative tab holding both terminals. */
public final class ModCreativeTabs {

    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, GlobalShop.MODID);

    public static final RegistryObject<CreativeModeTab> GLOBALSHOP = TABS.register("globalshop",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.globalshop"))
                    .m_257737_(() -> new ItemStack(ModItems.SHOP_TERMINAL.get()))
                    .m_257501_((parameters, output) -> {
                        // The contents keep this order: the market terminal first, then the server
                        // shop terminal.
                        output.m_246326_(ModItems.SHOP_TERMINAL.get());
                        output.m_246326_(ModItems.SERVER_SHOP_TERMINAL.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {}

    /**
     * Call this once with the mod event bus, like the other registry classes.
     */
    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
