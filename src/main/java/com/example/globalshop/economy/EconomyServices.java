/*
 * Keeps one EconomyService per server in a map with weak keys, so a server's entry can go once
 * that server object is no longer otherwise reachable.
 */
package com.example.globalshop.economy;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** One {@link EconomyService} per running server. */
public final class EconomyServices {
    private static final Map<MinecraftServer, EconomyService> BY_SERVER = new WeakHashMap<>();

    private EconomyServices() {}

    public static synchronized EconomyService get(MinecraftServer server) {
        // Synchronized so two threads cannot create two services for one server.
        return BY_SERVER.computeIfAbsent(server, s -> new EconomyService());
    }

    public static EconomyService get(ServerPlayer player) {
        return get(player.f_8924_);
    }
}
