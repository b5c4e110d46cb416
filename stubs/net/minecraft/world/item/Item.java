// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.network.chat.Component;
public class Item{final int max,dmg;
public Item(Properties p){max=p.max;dmg=p.dmg;}
public Component m_41466_(){return Component.m_237115_((this instanceof BlockItem?"block.":"item.")+(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this)+"").replace(':','.'));}
public static class Properties{int max=64,dmg;
public Properties m_41503_(int d){dmg=d;max=1;return this;}}}
