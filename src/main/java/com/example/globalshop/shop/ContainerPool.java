package com.example.globalshop.shop;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** An {@link ItemPool} over a vanilla container, such as the player's inventory. */
public record ContainerPool(Container container) implements ItemPool {
    /**
     * Slots map one to one onto the container's slots.
     */
    @Override
    public int size() {
        return container.m_6643_();
    }

    @Override
    public ItemStack get(int slot) {
        return container.m_8020_(slot);
    }

    @Override
    public void set(int slot, ItemStack stack) {
        container.m_6836_(slot, stack);
        container.m_6596_();
    }
}
