package com.example.globalshop.economy;

import com.example.globalshop.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Balances in minor units, kept in memory for one server. */
public class EconomyService {
    private final Map<UUID, Long> balances = new HashMap<>();

    /** A player first seen gets the initial balance, once. */
    public long getBalance(UUID player) {
        // The config is read when a player is first asked about. Later changes to the initial
        // balance leave existing balances alone.
        return balances.computeIfAbsent(player, id -> Config.initialBalance());
    }

    public boolean withdraw(UUID player, long amount) {
        return set(player, getBalance(player) - amount);
    }

    public boolean deposit(UUID player, long amount) {
        return set(player, getBalance(player) + amount);
    }

    // Refused rather than clamped, so money is never created or lost.
    private boolean set(UUID player, long balance) {
        // Example: a balance of 50 with 80 withdrawn gives -30, which is refused and leaves 50. A
        // sum past the long range wraps negative and is refused as well.
        if (balance < 0 || balance > Config.maxBalance()) return false;
        balances.put(player, balance);
        return true;
    }
}
