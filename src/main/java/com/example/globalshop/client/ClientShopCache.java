package com.example.globalshop.client;

import com.example.globalshop.network.ListingView;
import com.example.globalshop.network.ShopViewState;
import com.example.globalshop.network.packet.ShopActionResultPacket;
import com.example.globalshop.network.packet.ShopDataPacket;
import com.example.globalshop.shop.ShopResult;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The latest server snapshot, plus the outcome of the player's last action.
 *
 * <p>The status is expired by a timestamp rather than cleared. Fields are {@code volatile} so
 * readers always see the latest snapshot reference.</p>
 */
public final class ClientShopCache {

    /** How long an outcome is shown before the panel returns to its normal text. */
    private static final long STATUS_MILLIS = 6_000;

    private static volatile @Nullable ShopDataPacket data;

    /** A translation key rather than text. */
    private static volatile @Nullable String statusKey;
    private static volatile boolean statusSuccess;
    private static volatile long statusExpiresAt;

    private ClientShopCache() {}

    public static void accept(ShopDataPacket packet) {
        data = packet;
    }

    public static void acceptResult(ShopActionResultPacket packet) {
        // A result carries its own fresh snapshot, so the cache updates without waiting for a
        // separate data packet.
        data = packet.refresh();
        ShopResult result = packet.result();
        // Success is phrased by the action that was sent; failure uses the result's own key.
        String action = pendingAction == null ? "action" : pendingAction;
        // For example, after expect("buy") a success gives "globalshop.status.buy.ok".
        statusKey = result.isSuccess() ? "globalshop.status." + action + ".ok" : result.translationKey();
        statusSuccess = result.isSuccess();
        statusExpiresAt = System.currentTimeMillis() + STATUS_MILLIS;
        // Clearing the action means a later result cannot pick up an old action's wording.
        pendingAction = null;
    }

    /** The action the player last sent, so its outcome can be phrased. */
    private static volatile @Nullable String pendingAction;

    /** Records what the player just did, so the outcome message can name it. */
    public static void expect(String actionKey) {
        // Call this before sending the request; acceptResult reads the value and then clears it.
        pendingAction = actionKey;
    }

    /** The latest snapshot, or {@code null} if the server has not sent one yet. */
    public static @Nullable ShopDataPacket data() {
        return data;
    }

    public static List<ListingView> listings() {
        // Reading the volatile field once into a local keeps the null check and the later use on
        // the same snapshot.
        ShopDataPacket snapshot = data;
        return snapshot == null ? List.of() : snapshot.listings();
    }

    public static ShopViewState view() {
        ShopDataPacket snapshot = data;
        return snapshot == null ? ShopViewState.INITIAL : snapshot.view();
    }

    /** The viewer's balance from the latest snapshot. */
    public static long balance() {
        ShopDataPacket snapshot = data;
        return snapshot == null ? 0 : snapshot.viewerBalance();
    }

    /** The translation key of the current outcome message, or {@code null} once it has expired. */
    public static @Nullable String statusKey() {
        String key = statusKey;
        // The key expires once the current time passes statusExpiresAt, which is set to arrival
        // time plus 6000 ms.
        if (key == null || System.currentTimeMillis() > statusExpiresAt) return null;
        return key;
    }

    /** Whether the shown message reports success (false = an error). */
    public static boolean statusSuccess() {
        return statusSuccess;
    }

    /** Drops all state. */
    public static void reset() {
        data = null;
        pendingAction = null;
        statusKey = null;
        statusSuccess = false;
        statusExpiresAt = 0;
    }
}
