// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import java.util.*;
public class EnchantmentHelper{public static Map<Enchantment,Integer> m_44831_(net.minecraft.world.item.ItemStack s){return new LinkedHashMap<>(s.getAllEnchantments());}}
