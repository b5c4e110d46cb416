// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import net.minecraft.network.chat.Component;
/**
 * Always appends the level, unlike Minecraft for single-level enchantments.
 */
public class Enchantment{public Component m_44700_(int l){
return Component.m_237115_(("enchantment."+net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.getKey(this)).replace(':','.')).m_7220_(Component.m_237113_(" ")).m_7220_(Component.m_237115_("enchantment.level."+l));}}
