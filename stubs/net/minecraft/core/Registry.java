// Stand-in for Minecraft; not the real code.
package net.minecraft.core;
public interface Registry<T>{}
