package com.example.globalshop.shop;

import net.minecraft.world.item.ItemStack;

/** The slots of some container, seen as a list of stacks that can be read and replaced. */
public interface ItemPool {
    int size();

    ItemStack get(int slot);

    /**
     * ItemStacks writes back whole new stacks here rather than changing them in place.
     */
    void set(int slot, ItemStack stack);
}
