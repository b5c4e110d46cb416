// Stand-in for Minecraft.
package net.minecraft.world;
import net.minecraft.world.item.ItemStack;
public interface Container{int m_6643_();
ItemStack m_8020_(int i);
void m_6836_(int i,ItemStack s);
/**
 * A no-op default here.
 */
default void m_6596_(){}}
