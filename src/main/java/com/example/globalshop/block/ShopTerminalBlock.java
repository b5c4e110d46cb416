/*
 * Defines the block that opens the player-driven global shop through GlobalShop.openShop. It
 * follows the same path as ServerShopTerminalBlock: an off-hand or sneaking use passes, the client
 * side returns SUCCESS, and only a server-side ServerPlayer reaches the shop.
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
 * A block players right-click to open the global shop. On the server this opens the shop via
 * {@link GlobalShop#openShop}; on the client the interaction is reported as a success.
 */
public class ShopTerminalBlock extends Block {

    /**
     * Matches the ServerShopTerminalBlock properties except for the MapColor constant, which is
     * what tells the two terminals apart on a map.
     */
    public ShopTerminalBlock() {
        super(Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(3.5F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Rejecting off-hand and sneaking uses first keeps both sides' results the same and lets
        // the interaction reach other handlers.
        if (hand != InteractionHand.MAIN_HAND || player.m_6144_()) return InteractionResult.PASS;
        // On the f_46443_ side nothing is opened; SUCCESS is returned straight away.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // The pattern match both checks the side and gives openShop the ServerPlayer it needs, and
        // CONSUME then ends the interaction; anything else passes.
        if (player instanceof ServerPlayer serverPlayer) {
            GlobalShop.openShop(serverPlayer);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
