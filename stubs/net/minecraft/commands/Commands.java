// Stand-in for Minecraft; not the real code.
package net.minecraft.commands;
import com.mojang.brigadier.builder.*;
public class Commands{public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String n){return LiteralArgumentBuilder.literal(n);}
public static <T> RequiredArgumentBuilder<CommandSourceStack,T> m_82129_(String n,com.mojang.brigadier.arguments.ArgumentType<T> t){return RequiredArgumentBuilder.argument(n,t);}}
