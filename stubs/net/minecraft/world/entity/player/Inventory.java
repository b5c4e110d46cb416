// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.world.item.ItemStack;
/**
 * Main slots only; Minecraft's inventory also has armour and offhand slots.
 */
public class Inventory implements net.minecraft.world.Container{public final List<ItemStack> f_35974_=Arrays.asList(new ItemStack[36]);public int f_35977_;public final Player f_35978_;
public Inventory(Player p){f_35978_=p;Collections.fill(f_35974_,ItemStack.f_41583_);}
public int m_6643_(){return 36;}
public ItemStack m_8020_(int i){return f_35974_.get(i);}
public void m_6836_(int i,ItemStack s){f_35974_.set(i,s);}
public boolean m_36054_(ItemStack s){if(s.m_41619_())return false;
for(int p=0;p<2;p++)for(int i=0;i<36;i++){ItemStack t=f_35974_.get(i);boolean e=t.m_41619_();int n=Math.min(s.m_41613_(),s.m_41741_()-t.m_41613_());
if(n<=0||(p==0?e||!ItemStack.m_150942_(t,s):!e))continue;if(e)f_35974_.set(i,s.m_255036_(n));else t.m_41769_(n);s.m_41774_(n);}
return s.m_41619_();}}
