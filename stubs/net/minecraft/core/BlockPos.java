// Stand-in for Minecraft; not the real code.
package net.minecraft.core;
public class BlockPos{public BlockPos(int x,int y,int z){}}
