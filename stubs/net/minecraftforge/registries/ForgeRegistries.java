// Stand-in for Forge.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
public class ForgeRegistries{public static final List<IForgeRegistry<?>> ALL=new ArrayList<>();
public static final IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS=make();public static final IForgeRegistry<Item> ITEMS=make();
public static final IForgeRegistry<net.minecraft.world.inventory.MenuType<?>> MENU_TYPES=make();public static final IForgeRegistry<Enchantment> ENCHANTMENTS=make();
static{for(String n:"air diamond cobblestone dirt iron_sword".split(" "))ITEMS.register(new ResourceLocation(n),new Item(n.contains("_")?new Item.Properties().m_41503_(250):new Item.Properties()));
// Only these few entries are preloaded, not every vanilla entry.
for(String n:"sharpness unbreaking".split(" "))ENCHANTMENTS.register(new ResourceLocation(n),new Enchantment());}
public static <V> IForgeRegistry<V> make(){IForgeRegistry<V> r=new IForgeRegistry<>(){final Map<ResourceLocation,V> m=new HashMap<>();final Map<V,ResourceLocation> keys=new HashMap<>();
public void register(ResourceLocation k,V v){m.put(k,v);keys.put(v,k);}
public ResourceLocation getKey(V v){return keys.get(v);}
// Unknown keys give null here; Forge's item registry gives its default, air.
public V getValue(ResourceLocation k){return m.get(k);}};ALL.add(r);return r;}}
