// Stand-in for Minecraft; not the real code.
package net.minecraft.world.phys;
public class BlockHitResult{}
