// Stand-in for Forge.
package net.minecraftforge.registries;
import net.minecraft.resources.ResourceLocation;
public final class RegistryObject<T> implements java.util.function.Supplier<T>{final ResourceLocation id;Object value;
RegistryObject(ResourceLocation id){this.id=id;}
public T get(){if(value==null)throw new NullPointerException("Registry Object not present: "+id);return (T)value;}}
