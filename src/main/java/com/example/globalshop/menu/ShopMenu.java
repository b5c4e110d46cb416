/*
 * Declares the player market's container menu, which has no slots and is bound to the SHOP menu
 * type taken from the registry.
 */
package com.example.globalshop.menu;

import com.example.globalshop.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** The player market; no slots, everything goes through packets. */
public class ShopMenu extends AbstractContainerMenu {

    public ShopMenu(int id, Inventory inventory) {
        // The menu type comes from the registry supplier, so it must be registered before a menu
        // is built.
        super(ModMenus.SHOP.get(), id);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Returns true for every player, with no further check.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns one fixed stack constant for any index, as there are no slots to move between.
        return ItemStack.f_41583_;
    }
}
