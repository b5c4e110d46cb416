/*
 * Static helpers that count, remove and collect items across ItemPool slots, and that hand stacks
 * into a player's Inventory. Buying paths first split an amount into stacks with stacksOf and test
 * them with fits on a copy. Only then do they call giveAll on the real inventory, and callers
 * route its leftovers elsewhere.
 */
package com.example.globalshop.shop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Counting, taking and handing out items by template. */
public final class ItemStacks {

    private ItemStacks() {}

    /** The registry id of the stack's item, e.g. {@code minecraft:diamond}. */
    public static String idOf(ItemStack stack) {
        // String.valueOf turns a missing key into the text null instead of throwing.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    public static int countMatching(ItemStack template, List<ItemPool> pools) {
        int count = 0;
        for (ItemPool pool : pools) {
            for (int i = 0; i < pool.size(); i++) {
                ItemStack stack = pool.get(i);
                // Matches are decided by ItemStack.m_150942_ against the template, and the counts
                // from every pool are summed.
                if (!stack.m_41619_() && ItemStack.m_150942_(stack, template)) count += stack.m_41613_();
            }
        }
        return count;
    }

    /** Returns how many were taken. */
    public static int removeMatching(ItemStack template, int count, List<ItemPool> pools) {
        int left = count;
        for (ItemPool pool : pools) {
            // Within a pool, scanning stops once the amount is met, and every later pool is
            // skipped at its first slot.
            for (int i = 0; i < pool.size() && left > 0; i++) {
                ItemStack stack = pool.get(i);
                if (stack.m_41619_() || !ItemStack.m_150942_(stack, template)) continue;
                // Example: asking for 10 from slots of 6 and 7 empties the first slot, leaves 3 in
                // the second and returns 10. With only 6 present, it returns 6.
                int taken = Math.min(left, stack.m_41613_());
                left -= taken;
                pool.set(i, stack.m_41613_() == taken ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - taken));
            }
        }
        return count - left;
    }

    public static List<ItemStack> takeAll(List<ItemPool> pools) {
        List<ItemStack> taken = new ArrayList<>();
        for (ItemPool pool : pools) {
            for (int i = 0; i < pool.size(); i++) {
                // Each non-empty slot is collected and then replaced with ItemStack.f_41583_.
                if (!pool.get(i).m_41619_()) {
                    taken.add(pool.get(i));
                    pool.set(i, ItemStack.f_41583_);
                }
            }
        }
        return taken;
    }

    /** Split into stacks of at most the template's maximum size. */
    public static List<ItemStack> stacksOf(ItemStack template, int count) {
        List<ItemStack> stacks = new ArrayList<>();
        // The floor of 1 keeps the loop finite. Example: a count of 150 with a maximum of 64 gives
        // 64, 64 and 22, and a count of 0 or less gives an empty list.
        int max = Math.max(1, template.m_41741_());
        for (int left = count; left > 0; left -= max) {
            stacks.add(template.m_255036_(Math.min(max, left)));
        }
        return stacks;
    }

    /** Checked on a copy of the inventory. */
    public static boolean fits(Inventory inventory, List<ItemStack> stacks) {
        Inventory copy = new Inventory(inventory.f_35978_);
        for (int i = 0; i < inventory.m_6643_(); i++) copy.m_6836_(i, inventory.m_8020_(i).m_41777_());
        // Only the copy is passed to giveAll, so the real inventory is left as it was.
        return giveAll(copy, stacks).isEmpty();
    }

    /** Returns what did not fit. */
    public static List<ItemStack> giveAll(Inventory inventory, List<ItemStack> stacks) {
        List<ItemStack> left = new ArrayList<>();
        for (ItemStack stack : stacks) {
            ItemStack rest = stack.m_41777_();
            inventory.m_36054_(rest);
            if (!rest.m_41619_()) left.add(rest);
        }
        return left;
    }
}
