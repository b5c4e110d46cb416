// Stand-in for Forge.
package net.minecraftforge.registries;
import net.minecraft.resources.ResourceLocation;
public interface IForgeRegistry<V>{void register(ResourceLocation k,V v);
ResourceLocation getKey(V v);
V getValue(ResourceLocation k);}
