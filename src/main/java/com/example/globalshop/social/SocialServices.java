/*
 * Creates a server's service on the first get from any of its players; weak keys let an
 * unreferenced server drop out, and synchronized get stops two callers creating two.
 */
package com.example.globalshop.social;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One {@link SocialService} per running server. */
public final class SocialServices {
    private static final Map<MinecraftServer, SocialService> BY_SERVER = new WeakHashMap<>();

    private SocialServices() {}

    public static synchronized SocialService get(ServerPlayer player) {
        return BY_SERVER.computeIfAbsent(player.f_8924_, s -> new SocialService());
    }
}
