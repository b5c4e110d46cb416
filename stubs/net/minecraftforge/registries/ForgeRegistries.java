// Stand-in for Forge; not the real code.
package net.minecraftforge.registries;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
public class ForgeRegistries{public static final IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS=make();public static final IForgeRegistry<Item> ITEMS=make();
public static final IForgeRegistry<net.minecraft.world.inventory.MenuType<?>> MENU_TYPES=make();public static final IForgeRegistry<Enchantment> ENCHANTMENTS=make();
public static final List<IForgeRegistry<?>> ALL=new ArrayList<>(List.of(BLOCKS,ITEMS,MENU_TYPES));private static final Map<ResourceKey<?>,IForgeRegistry<?>> KEYED=new HashMap<>();
static{for(String n:"air diamond cobblestone dirt iron_sword".split(" "))ITEMS.register(new ResourceLocation(n),new Item(n.contains("_")?new Item.Properties().m_41503_(250):new Item.Properties()));
for(String n:"sharpness unbreaking".split(" "))ENCHANTMENTS.register(new ResourceLocation(n),new Enchantment());}
static <T> IForgeRegistry<T> of(ResourceKey<? extends net.minecraft.core.Registry<T>> k){return (IForgeRegistry<T>)KEYED.computeIfAbsent(k,x->{IForgeRegistry<T> r=make();ALL.add(r);return r;});}
private static <V> IForgeRegistry<V> make(){return new IForgeRegistry<>(){final Map<ResourceLocation,V> m=new LinkedHashMap<>();
public void register(ResourceLocation k,V v){m.put(k,v);}
public ResourceLocation getKey(V v){return m.entrySet().stream().filter(e->e.getValue()==v).map(Map.Entry::getKey).findFirst().orElse(null);}
public V getValue(ResourceLocation k){return m.get(k);}};}}
