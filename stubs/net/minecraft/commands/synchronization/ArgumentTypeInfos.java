// Stand-in for Minecraft.
package net.minecraft.commands.synchronization;
import java.util.*;
public class ArgumentTypeInfos{private static final Set<Class<?>> KNOWN=new HashSet<>();
/**
 * Keeps only the class and drops the info.
 */
public static void registerByClass(Class<?> c,SingletonArgumentInfo<?> i){KNOWN.add(c);}
public static boolean isClassRecognized(Class<?> c){return KNOWN.contains(c);}}
