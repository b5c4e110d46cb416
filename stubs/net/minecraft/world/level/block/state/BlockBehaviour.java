// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;
import net.minecraft.world.*;
public abstract class BlockBehaviour{protected BlockBehaviour(Properties p){}
public InteractionResult m_6227_(BlockState s,net.minecraft.world.level.Level l,net.minecraft.core.BlockPos p,net.minecraft.world.entity.player.Player pl,InteractionHand h,net.minecraft.world.phys.BlockHitResult r){return InteractionResult.PASS;}
/**
 * Every setting is ignored here.
 */
public static class Properties{public static Properties m_284310_(){return new Properties();}
public Properties m_284180_(net.minecraft.world.level.material.MapColor c){return this;}
public Properties m_60913_(float hardness,float resistance){return this;}
public Properties m_60918_(net.minecraft.world.level.block.SoundType s){return this;}
public Properties m_60999_(){return this;}}}
