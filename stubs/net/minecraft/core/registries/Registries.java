// Stand-in for Minecraft; not the real code.
package net.minecraft.core.registries;
import net.minecraft.resources.ResourceKey;
public class Registries{public static final ResourceKey<net.minecraft.core.Registry<net.minecraft.world.item.CreativeModeTab>> f_279569_=new ResourceKey<>();}
