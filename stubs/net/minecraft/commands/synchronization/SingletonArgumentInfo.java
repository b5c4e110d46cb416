// Stand-in for Minecraft.
package net.minecraft.commands.synchronization;
import com.mojang.brigadier.arguments.ArgumentType;
/**
 * Ignores the supplier, unlike Minecraft.
 */
public class SingletonArgumentInfo<A extends ArgumentType<?>>{public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(java.util.function.Supplier<T> f){return new SingletonArgumentInfo<>();}}
