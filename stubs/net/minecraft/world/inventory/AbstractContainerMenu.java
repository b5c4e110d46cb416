// Stand-in for Minecraft.
package net.minecraft.world.inventory;
import java.util.*;
import net.minecraft.world.entity.player.Player;
public abstract class AbstractContainerMenu{private MenuType<?> type;public final List<Slot> f_38839_=new ArrayList<>();
protected AbstractContainerMenu(MenuType<?> t,int id){type=t;}
public MenuType<?> m_6772_(){return type;}
protected Slot m_38897_(Slot s){f_38839_.add(s);return s;}
public abstract boolean m_6875_(Player p);
public abstract net.minecraft.world.item.ItemStack m_7648_(Player p,int i);
/**
 * Empty here; Minecraft's version also handles the carried item.
 */
public void m_6877_(Player p){}}
