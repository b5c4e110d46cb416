package com.example.globalshop.social;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One {@link SocialService} per running server. */
public final class SocialServices {
    private static final Map<MinecraftServer, SocialService> BY_SERVER = new WeakHashMap<>();

    private SocialServices() {}

    public static synchronized SocialService get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, s -> new SocialService());
    }

    public static SocialService get(ServerPlayer player) {
        return get(player.f_8924_);
    }
}
