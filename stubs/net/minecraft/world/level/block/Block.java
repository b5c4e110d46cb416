// Stand-in for Minecraft; not the real code.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.*;
public class Block extends BlockBehaviour{public Block(Properties p){super(p);}
public BlockState m_49966_(){return new BlockState();}}
