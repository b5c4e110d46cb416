// Stand-in for Forge; not the real code.
package net.minecraftforge.server;
public class ServerLifecycleHooks{public static net.minecraft.server.MinecraftServer current;
public static net.minecraft.server.MinecraftServer getCurrentServer(){return current;}}
