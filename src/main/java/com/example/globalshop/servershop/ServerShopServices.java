/*
 * Gives each MinecraftServer one ServerShopService, created on first request. The player overload
 * looks up the player's server and so shares the same instance.
 */
package com.example.globalshop.servershop;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One server shop per running server, kept in memory. */
public final class ServerShopServices {

    /**
     * Weak keys let an entry go once its server object is no longer referenced anywhere else.
     */
    private static final Map<MinecraftServer, ServerShopService> SERVICES = new WeakHashMap<>();

    private ServerShopServices() {}

    public static synchronized ServerShopService get(MinecraftServer server) {
        return SERVICES.computeIfAbsent(server, s -> new ServerShopService());
    }

    public static ServerShopService get(ServerPlayer player) {
        return get(player.f_8924_);
    }
}
