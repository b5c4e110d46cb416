// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.world.item.enchantment.Enchantment;
public final class ItemStack{public static final ItemStack f_41583_=new ItemStack(null,0);
/**
 * Damage and enchantments are plain fields here, not the stack tag as in Minecraft.
 */
private Item item;private int count,damage;private Map<Enchantment,Integer> ench=new LinkedHashMap<>();
public ItemStack(Item i){this(i,1);}
public ItemStack(Item i,int n){item=i==air()?null:i;count=n;}
private static Item air(){return net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("air"));}
public boolean m_41619_(){return item==null||count<=0;}
public int m_41613_(){return m_41619_()?0:count;}
public void m_41769_(int n){count+=n;}
public void m_41774_(int n){count-=n;}
public ItemStack m_41777_(){return m_255036_(count);}
public ItemStack m_255036_(int n){if(m_41619_())return f_41583_;ItemStack s=new ItemStack(item,n);s.damage=damage;s.ench.putAll(ench);return s;}
public Item m_41720_(){return m_41619_()?air():item;}
public int m_41741_(){return item==null?64:item.max;}
public static boolean m_150942_(ItemStack a,ItemStack b){return a.m_41720_()==b.m_41720_()&&a.damage==b.damage&&a.ench.equals(b.ench);}
public boolean m_41763_(){return m_41776_()>0;}
public int m_41776_(){return item==null?0:item.dmg;}
public int m_41773_(){return damage;}
public void m_41721_(int d){damage=Math.max(0,d);}
public void m_41663_(Enchantment e,int l){ench.put(e,l);}
public Map<Enchantment,Integer> getAllEnchantments(){return ench;}
public net.minecraft.network.chat.Component m_41786_(){return m_41720_().m_41466_();}
public Optional<?> m_150921_(){return Optional.empty();}}
