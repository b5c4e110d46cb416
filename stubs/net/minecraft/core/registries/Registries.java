// Stand-in for Minecraft.
package net.minecraft.core.registries;
import net.minecraftforge.registries.*;
/**
 * This is a registry here, where Minecraft has a key.
 */
public class Registries{public static final IForgeRegistry<net.minecraft.world.item.CreativeModeTab> f_279569_=ForgeRegistries.make();}
