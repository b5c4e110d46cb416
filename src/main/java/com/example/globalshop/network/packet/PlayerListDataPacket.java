/*
 * Sends the trade screen a list of the other online players. Each player crosses the wire as just
 * a UUID and a name.
 */
package com.example.globalshop.network.packet;

import com.example.globalshop.client.ClientScreens;
import com.example.globalshop.network.ModNetwork;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** The trade screen's player picker: online players but the viewer. */
public record PlayerListDataPacket(List<GameProfile> players) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(players.size());
        for (GameProfile player : players) {
            buf.m_130077_(player.getId());
            // Only the id and the name are written, so no other profile data reaches the client.
            buf.m_130070_(player.getName());
        }
    }

    public static PlayerListDataPacket decode(FriendlyByteBuf buf) {
        // Rebuilds each profile from the UUID and name, read in that order.
        return new PlayerListDataPacket(IntStream.range(0, buf.m_130242_())
                .mapToObj(i -> new GameProfile(buf.m_130259_(), buf.m_130277_())).toList());
    }

    public static void handle(PlayerListDataPacket message, Supplier<NetworkEvent.Context> supplier) {
        ModNetwork.onClient(supplier, () -> ClientScreens.acceptPlayerList(message));
    }

    public static PlayerListDataPacket build(ServerPlayer viewer) {
        // The viewer is filtered out by reference, so the list holds every other player; with
        // nobody else online it is empty.
        return new PlayerListDataPacket(viewer.f_8924_.m_6846_().m_11314_().stream()
                .filter(player -> player != viewer).map(ServerPlayer::m_36316_).toList());
    }
}
