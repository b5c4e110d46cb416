/*
 * Declares the server shop's container menu, which has no slots and is bound to the SERVER_SHOP
 * menu type taken from the registry.
 */
package com.example.globalshop.menu;

import com.example.globalshop.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** The server shop's menu: no slots, the screen works through packets. */
public class ServerShopMenu extends AbstractContainerMenu {

    public ServerShopMenu(int id, Inventory inventory) {
        // The menu type is read from the registry supplier on every construction, so the type must
        // already be registered before any menu is built.
        super(ModMenus.SERVER_SHOP.get(), id);
    }

    /**
     * Returns true for every player, with no distance or state check.
     */
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * Gives back the same fixed stack constant for any index, since there are no slots to move
     * stacks between.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
