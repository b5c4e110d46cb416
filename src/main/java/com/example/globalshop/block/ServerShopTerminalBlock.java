/*
 * Defines the block that opens the NPC server shop. An off-hand or sneaking use passes, the client
 * side reports success without opening anything, and a server-side ServerPlayer is handed to
 * GlobalShop.openServerShop.
 */
package com.example.globalshop.block;

import com.example.globalshop.GlobalShop;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The NPC server shop's station. Right-clicking it with the main hand (not sneaking) opens the
 * server shop via {@link GlobalShop#openServerShop}.
 */
public class ServerShopTerminalBlock extends Block {

    /**
     * Uses the same property chain as ShopTerminalBlock except for the map colour constant, so the
     * two terminals differ only in that colour and in which shop they open.
     */
    public ServerShopTerminalBlock() {
        super(Properties.m_284310_()
                .m_284180_(MapColor.f_283772_)
                .m_60913_(3.5F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // This check comes before the side check, so off-hand and sneaking uses return PASS on
        // both sides and the interaction can fall through to other handlers.
        if (hand != InteractionHand.MAIN_HAND || player.m_6144_()) return InteractionResult.PASS;
        // When f_46443_ is set this returns SUCCESS at once; the shop is opened only in the branch
        // below.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // Only a ServerPlayer can be passed to openServerShop, and CONSUME marks the use as
        // handled; any other Player type returns PASS.
        if (player instanceof ServerPlayer serverPlayer) {
            GlobalShop.openServerShop(serverPlayer);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
