// Stand-in for Minecraft; not the real code.
package net.minecraft.resources;
public class ResourceKey<T>{}
