/*
 * Gives each MinecraftServer one ShopService, built with that server on first request and held in
 * a weak-keyed map. get is synchronized, so concurrent first calls share one instance.
 */
package com.example.globalshop.shop;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One {@link ShopService} per running server. */
public final class ShopServices {
    private static final Map<MinecraftServer, ShopService> BY_SERVER = new WeakHashMap<>();

    private ShopServices() {}

    public static synchronized ShopService get(MinecraftServer server) {
        return BY_SERVER.computeIfAbsent(server, ShopService::new);
    }

    public static ShopService get(ServerPlayer player) {
        return get(player.f_8924_);
    }
}
