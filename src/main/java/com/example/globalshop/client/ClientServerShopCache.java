/*
 * Holds the last server shop snapshot and the last action outcome in static fields for client
 * screens to read. accept replaces the snapshot, and acceptResult stores the outcome with a
 * timestamp that the status getters use to hide it after six seconds. Before any snapshot arrives,
 * the snapshot getters return an empty list or zero, and reset returns everything to that state.
 */
package com.example.globalshop.client;

import com.example.globalshop.network.ServerProductView;
import com.example.globalshop.network.packet.ServerShopActionResultPacket;
import com.example.globalshop.network.packet.ServerShopDataPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * The latest NPC server shop snapshot, plus the outcome of the player's last purchase or recycle
 * attempt.
 */
public final class ClientServerShopCache {

    /** How long the outcome lingers before the screen returns to its normal text. */
    private static final long STATUS_MILLIS = 6_000;

    /**
     * This is null until the first accept and again after reset, which is why every snapshot
     * getter below checks it.
     */
    private static @Nullable ServerShopDataPacket data;

    private static @Nullable Component status;
    private static @Nullable String statusKey;
    private static boolean statusSuccess;
    private static long statusAt;

    private ClientServerShopCache() {}

    public static void accept(ServerShopDataPacket packet) {
        data = packet;
    }

    public static void acceptResult(ServerShopActionResultPacket packet) {
        statusKey = packet.statusKey();
        statusSuccess = packet.success();
        // The message arrives as JSON text and is turned into a Component here, once per result,
        // not on each read.
        status = Component.Serializer.m_130701_(packet.messageJson());
        // This timestamp starts the window that status() and statusKey() check.
        statusAt = System.currentTimeMillis();
    }

    public static @Nullable ServerShopDataPacket data() {
        return data;
    }

    public static List<ServerProductView> products() {
        return data == null ? List.of() : data.products();
    }

    public static long balance() {
        return data == null ? 0 : data.balance();
    }

    public static int recycledToday() {
        return data == null ? 0 : data.recycledToday();
    }

    public static int dailyLimit() {
        return data == null ? 0 : data.dailyLimit();
    }

    public static int remainingToday() {
        return data == null ? 0 : data.remainingToday();
    }

    /** The transient outcome message, or {@code null} once it has timed out. */
    public static @Nullable Component status() {
        // Example: a result received at t=10,000 ms shows until t=16,000 and returns null from
        // t=16,001 on, because the comparison is strictly greater.
        if (status == null || System.currentTimeMillis() - statusAt > STATUS_MILLIS) return null;
        return status;
    }

    public static boolean statusIsFailure() {
        // Unlike status() and statusKey(), this ignores the time window, so it keeps reporting a
        // failure after the message has expired.
        return statusKey != null && !statusSuccess;
    }

    public static @Nullable String statusKey() {
        if (statusKey == null || System.currentTimeMillis() - statusAt > STATUS_MILLIS) return null;
        return statusKey;
    }

    public static boolean statusSuccess() {
        return statusSuccess;
    }

    /**
     * Zeroing statusAt together with nulling status and statusKey makes both status getters return
     * null until the next acceptResult.
     */
    public static void reset() {
        data = null;
        status = null;
        statusKey = null;
        statusSuccess = false;
        statusAt = 0;
    }
}
