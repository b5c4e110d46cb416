/*
 * Builds the trade screen's container: an offer grid of nine slots, then the player's inventory
 * slots. When the menu closes on the server, whatever is left in the offer grid goes back to the
 * player. offerPools exposes the grid as a single pool so other code can take its items.
 */
package com.example.globalshop.menu;

import com.example.globalshop.registry.ModMenus;
import com.example.globalshop.shop.ContainerPool;
import com.example.globalshop.shop.ItemPool;
import com.example.globalshop.shop.ItemStacks;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Nine offer slots, then the player's 36 inventory slots (hotbar first). */
public class TradeMenu extends AbstractContainerMenu {
    /**
     * Holds the offered items for as long as this menu exists, so anything left in it has to be
     * moved out on close.
     */
    private final SimpleContainer offer = new SimpleContainer(9);

    public TradeMenu(int id, Inventory inventory) {
        super(ModMenus.TRADE.get(), id);
        for (int i = 0; i < 9; i++) {
            // Offer slots get menu indices 0 to 8 in one row at y 18, with x = 8 + i * 18, so slot
            // 8 sits at x 152.
            m_38897_(new Slot(offer, i, 8 + i * 18, 18));
        }
        for (int i = 0; i < 36; i++) {
            // Inventory indices 0 to 8 form the hotbar at y 142. The rest fill three rows, from y
            // 84 (i = 9: 66 + 1 * 18) to y 120 (i = 35), and become menu indices 9 to 44.
            m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
        }
    }

    /**
     * Builds a new list on every call, wrapping the same offer container in one ContainerPool.
     */
    public List<ItemPool> offerPools() {
        return List.of(new ContainerPool(offer));
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /** Items left in the offer slots go back (dropped if the inventory is full). */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Only the server side moves items; the client copy of the menu does nothing here.
        if (player instanceof ServerPlayer) {
            // Empties every offer slot and offers those stacks to the player's inventory. Each
            // stack the call returns is then passed to the player method with false.
            ItemStacks.giveAll(player.m_150109_(), ItemStacks.takeAll(offerPools()))
                    .forEach(stack -> player.m_36176_(stack, false));
        }
    }
}
