package com.example.globalshop.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The two small texts that vanilla's tooltip normally supplies, for screens where the item sits
 * in one cell and its stats need a line of their own.
 *
 * <p>Durability is colour-coded by how worn the item is.</p>
 */
public final class ItemInfoText {

    /** Healthy above 50%, worn above 20%, near break below. */
    public static final int COLOUR_OK   = 0xFF1B5E20;
    public static final int COLOUR_WORN = 0xFF8A6D00;
    public static final int COLOUR_LOW  = 0xFF8B0000;
    public static final int COLOUR_ENCHANT = 0xFF5A3E9E;

    private ItemInfoText() {}

    /**
     * {@code remaining/max}, or {@code null} for a stack that takes no durability.
     */
    public static @Nullable String durability(ItemStack stack) {
        // Items that take no damage, or whose maximum is zero or less, get no durability text.
        if (!stack.m_41763_()) return null;
        int max = stack.m_41776_();
        if (max <= 0) return null;
        // Clamped so heavy damage never shows a negative remaining count, e.g. 0/250 rather than
        // -3/250.
        return Math.max(0, max - stack.m_41773_()) + "/" + max;
    }

    /** The colour {@link #durability} should be drawn in, by how worn the item is. */
    public static int durabilityColour(ItemStack stack) {
        // Dividing by at least 1 avoids a division by zero on items without a maximum.
        int max = Math.max(1, stack.m_41776_());
        // For example, 100 left of 250 is 0.4, which is drawn in the worn colour.
        float remaining = (float) Math.max(0, max - stack.m_41773_()) / max;
        if (remaining > 0.5F) return COLOUR_OK;
        if (remaining > 0.2F) return COLOUR_WORN;
        return COLOUR_LOW;
    }

    /**
     * The stack's enchantments, sorted by name, comma separated, fitted to {@code maxWidth}.
     * Whatever does not fit is replaced by a "more" count rather than chopped mid-word.
     *
     * <p>Empty for an unenchanted stack.</p>
     */
    public static String enchantments(ItemStack stack, Font font, int maxWidth) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
        if (enchantments.isEmpty()) return "";

        List<Map.Entry<Enchantment, Integer>> entries = new ArrayList<>(enchantments.entrySet());
        // Sorting by display name, level included, keeps the order stable from frame to frame.
        entries.sort(Comparator.comparing(e -> e.getKey().m_44700_(e.getValue()).getString()));

        StringBuilder fitted = new StringBuilder();
        int shown = 0;
        for (Map.Entry<Enchantment, Integer> entry : entries) {
            String name = entry.getKey().m_44700_(entry.getValue()).getString();
            String candidate = shown == 0 ? name : fitted + ", " + name;
            // Each candidate is measured together with the "more" suffix it would still need, so
            // the final line always fits maxWidth.
            int hiddenIfAdded = entries.size() - (shown + 1);
            String suffix = hiddenIfAdded > 0 ? " " + more(hiddenIfAdded) : "";
            // The first name that does not fit stops the loop; later, shorter names are not tried,
            // which keeps the sorted order.
            if (font.m_92895_(candidate + suffix) > maxWidth) break;
            fitted.setLength(0);
            fitted.append(candidate);
            shown++;
        }

        int hidden = entries.size() - shown;
        if (shown == 0) {
            // Not even the first one fits: say so rather than draw an empty line, which reads
            // as "this item has no enchantments".
            return more(hidden);
        }
        return hidden > 0 ? fitted + " " + more(hidden) : fitted.toString();
    }

    private static String more(int count) {
        return Component.m_237110_("globalshop.label.enchantments_more", count).getString();
    }
}
