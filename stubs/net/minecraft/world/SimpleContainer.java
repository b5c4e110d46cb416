// Stand-in for Minecraft.
package net.minecraft.world;
import java.util.*;
import net.minecraft.world.item.ItemStack;
public class SimpleContainer implements Container{private List<ItemStack> items;
public SimpleContainer(int n){items=Arrays.asList(new ItemStack[n]);Collections.fill(items,ItemStack.f_41583_);}
public int m_6643_(){return items.size();}
public ItemStack m_8020_(int i){return items.get(i);}
/**
 * Does not clamp to the stack limit here, unlike Minecraft.
 */
public void m_6836_(int i,ItemStack s){items.set(i,s);m_6596_();}}
