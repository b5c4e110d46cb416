/*
 * Builds a Forge config spec for the shop's economy, player-market and server-shop policy, and
 * exposes each value through a static accessor that falls back to a hard-coded default. The static
 * initializer creates the spec and its Common value holder in one builder pass. The mod entry
 * point registers SPEC, and Forge's load and reload events as well as reloadFrom all end in
 * onLoad. onLoad sets the shared volatile loaded flag, so numeric and boolean accessors return
 * defaults until then, and then pushes the currency settings into MoneyFormat. Every accessor
 * default equals the default given to the builder in Common, so reads before and after loading
 * agree when the file holds defaults.
 */
package com.example.globalshop;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.example.globalshop.economy.MoneyFormat;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.commons.lang3.tuple.Pair;

/**
 * GlobalShop configuration.
 *
 * <p>This file holds <b>policy only</b>. Balances, listings, remaining stock
 * and the trade log are persisted server-side in the world save.
 */
public final class Config {

    /**
     * Registered as the COMMON config by the mod entry point, and attached to freshly parsed file
     * data by reloadFrom.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Holds the value handles defined in the same builder pass as SPEC, so each handle reads from
     * whatever data SPEC is attached to. Every accessor still checks it for null and returns its
     * default in that case.
     */
    private static final Common COMMON;

    /** File name used under {@code config/}. */
    public static final String FILE_NAME = "globalshop-common.toml";

    static {
        // configure runs the Common constructor against the builder, builds the spec from
        // everything it defined, and returns both. Splitting the pair here ties the handles and
        // the spec to the same definitions.
        final Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * Set once the config has actually been (re)loaded. Until then every
     * numeric and boolean accessor below returns its default.
     */
    private static volatile boolean loaded = false;

    /**
     * Static-only holder; never instantiated.
     */
    private Config() {}

    /** Called by Forge once the config file has been (re)loaded. */
    public static void onLoad() {
        // The flag is set before MoneyFormat is configured so that minorUnitsPerMajor() reads the
        // file instead of its fallback. With the order reversed, the first load would configure
        // the format with 100 even if the file said 1000. currencyName() does not depend on the
        // flag.
        loaded = true;
        MoneyFormat.configure(minorUnitsPerMajor(), currencyName());
    }

    /**
     * Re-read the {@code .toml} from disk and apply it to the spec.
     *
     * @return {@code true} if the file was found and read
     */
    public static boolean reloadFromFile() {
        // Resolves the fixed file name inside Forge's config directory, the same file Forge loads
        // for this spec.
        return reloadFrom(FMLPaths.CONFIGDIR.get().resolve(FILE_NAME));
    }

    /** {@link #reloadFromFile()} against an explicit {@code .toml} path. */
    public static boolean reloadFrom(Path configFile) {
        try {
            // A missing path or a directory returns false without touching SPEC, so the previous
            // settings stay in force.
            if (!Files.isRegularFile(configFile)) {
                return false;
            }
            // The file is parsed with night-config and attached to the spec whole. onLoad then
            // runs just as after a Forge load event, setting the flag and reapplying the currency
            // format.
            final CommentedFileConfig data = CommentedFileConfig.of(configFile);
            data.load();
            SPEC.setConfig(data);
            onLoad();
            return true;
        } catch (Exception e) {
            // Any failure while parsing or applying is logged with the path and stack trace and
            // reported as false rather than thrown to the caller.
            GlobalShop.LOGGER.error("globalshop: could not re-read the config file {}", configFile, e);
            return false;
        }
    }

    // ----- Economy -----

    public static long initialBalance() {
        // Each economy accessor returns its hard-coded default when COMMON is null. Otherwise it
        // defers to longOr or intOr, which return the same default until the first load.
        return COMMON == null ? 0L : longOr(COMMON.initialBalance, 0L);
    }

    public static long maxBalance() {
        return COMMON == null ? 1_000_000_000_000L : longOr(COMMON.maxBalance, 1_000_000_000_000L);
    }

    public static int minorUnitsPerMajor() {
        // onLoad passes this to MoneyFormat, so a changed value takes effect on the next load or
        // reload.
        return COMMON == null ? 100 : intOr(COMMON.minorUnitsPerMajor, 100);
    }

    public static String currencyName() {
        if (COMMON == null) {
            return "Gold";
        }
        // Unlike the numeric accessors, this does not consult loaded. An IllegalStateException
        // from get() is instead treated as not-yet-loaded.
        try {
            final String name = COMMON.currencyName.get();
            // A null or blank value, such as a name of only spaces, falls back to the default, so
            // this accessor never returns a blank name.
            return name == null || name.isBlank() ? "Gold" : name;
        } catch (IllegalStateException unloaded) {
            return "Gold";
        }
    }

    // ----- Shop -----

    public static int maxListingsPerPlayer() {
        // Reads the listingLimit key despite the method name.
        return COMMON == null ? 10 : intOr(COMMON.listingLimit, 10);
    }

    /** How many listings a VIP or an ordinary player may hold at once. */
    public static int listingLimitFor(boolean vip) {
        // Example: vip true returns vipListingsPerPlayer(), 20 by default; false returns
        // maxListingsPerPlayer(), 10 by default.
        return vip ? vipListingsPerPlayer() : maxListingsPerPlayer();
    }

    public static int vipListingsPerPlayer() {
        return COMMON == null ? 20 : intOr(COMMON.vipListingLimit, 20);
    }

    /** Cost of one VIP period, in minor currency units. */
    public static long vipPrice() {
        return COMMON == null ? 1_000_000L : longOr(COMMON.vipPrice, 1_000_000L);
    }

    public static int marketCommissionPercent() {
        return COMMON == null ? 5 : intOr(COMMON.marketCommissionPercent, 5);
    }

    public static int listingLifetimeHours() {
        return COMMON == null ? 12 : intOr(COMMON.listingLifetimeHours, 12);
    }

    /** Same as {@link #listingLifetimeHours()}, in milliseconds. Zero never expires. */
    public static long listingLifetimeMillis() {
        // The long literal widens the int hours before multiplying. The 12-hour default gives
        // 43,200,000 ms, and the 8760-hour maximum gives 31,536,000,000 ms, which would not fit in
        // an int.
        return listingLifetimeHours() * 3_600_000L;
    }

    public static int mailboxLimit() {
        return COMMON == null ? 100 : intOr(COMMON.mailboxLimit, 100);
    }

    public static int mailLifetimeDays() {
        return COMMON == null ? 14 : intOr(COMMON.mailLifetimeDays, 14);
    }

    public static long mailLifetimeMillis() {
        // Days times 86,400,000 ms, computed in long. The 14-day default gives 1,209,600,000 ms
        // and the 3650-day maximum gives 315,360,000,000 ms.
        return mailLifetimeDays() * 86_400_000L;
    }

    /** How long one VIP period lasts, in days. */
    public static int vipDays() {
        return COMMON == null ? 14 : intOr(COMMON.vipDays, 14);
    }

    /** Same length, in milliseconds. */
    public static long vipMillis() {
        // Uses the same days-to-milliseconds factor as mailLifetimeMillis, so the 14-day default
        // is also 1,209,600,000 ms.
        return vipDays() * 86_400_000L;
    }

    public static long maxUnitPrice() {
        return COMMON == null ? 1_000_000_000L : longOr(COMMON.maxUnitPrice, 1_000_000_000L);
    }

    public static int maxStock() {
        return COMMON == null ? 1_000_000 : intOr(COMMON.maxStock, 1_000_000);
    }

    public static int maxPerPurchase() {
        return COMMON == null ? 4096 : intOr(COMMON.maxPerPurchase, 4096);
    }

    public static boolean allowListing() {
        if (COMMON == null) {
            return true;
        }
        // Like the string accessors, this reads without consulting loaded and relies on the
        // IllegalStateException catch for the unloaded case. The default of true keeps listing
        // open.
        try {
            return COMMON.allowListing.get();
        } catch (IllegalStateException unloaded) {
            return true;
        }
    }

    public static int purchaseCooldownMs() {
        return COMMON == null ? 150 : intOr(COMMON.purchaseCooldownMs, 150);
    }

    public static int tradeLogRetention() {
        return COMMON == null ? 2000 : intOr(COMMON.tradeLogRetention, 2000);
    }

    // ----- Server shop -----

    public static int serverShopDailyRecycleLimit() {
        // Defaults to 128 items. The stored range allows 0.
        return COMMON == null ? 128 : intOr(COMMON.serverShopDailyRecycleLimit, 128);
    }

    /**
     * Time-zone ID used when the daily recycle quota rolls over, e.g.
     * {@code "Asia/Shanghai"}. Empty means the server's own zone.
     */
    public static String serverShopTimezone() {
        // Returns an empty string rather than null, so callers can test for the server-zone case
        // with isEmpty(). Blank values pass through unchanged, unlike currencyName and the NTP
        // host.
        if (COMMON == null) {
            return "";
        }
        try {
            final String zone = COMMON.serverShopTimezone.get();
            return zone == null ? "" : zone;
        } catch (IllegalStateException unloaded) {
            return "";
        }
    }

    /** Whether the date should come from an online clock instead of the machine's. */
    public static boolean serverShopUseOnlineTime() {
        // Passes null into boolOr when COMMON is missing, and boolOr maps that to the false
        // fallback.
        return boolOr(COMMON == null ? null : COMMON.serverShopUseOnlineTime, false);
    }

    public static String serverShopNtpHost() {
        if (COMMON == null) {
            return "pool.ntp.org";
        }
        try {
            final String host = COMMON.serverShopNtpHost.get();
            // A null or blank host falls back to the default host.
            return host == null || host.isBlank() ? "pool.ntp.org" : host;
        } catch (IllegalStateException unloaded) {
            return "pool.ntp.org";
        }
    }

    public static int serverShopNtpTimeoutMs() {
        // Milliseconds to wait for a reply. The stored range is 250 to 60,000.
        return COMMON == null ? 3000 : intOr(COMMON.serverShopNtpTimeoutMs, 3000);
    }

    /** Whether the server shop stocks terminals that open the player market. */
    public static boolean serverShopSellMarketTerminal() {
        // The default of true stocks the market terminal until the file says otherwise.
        return boolOr(COMMON == null ? null : COMMON.serverShopSellMarketTerminal, true);
    }

    /** Price of one player-market terminal, in minor currency units. */
    public static long serverShopMarketTerminalPrice() {
        return COMMON == null ? 100_000L : longOr(COMMON.serverShopMarketTerminalPrice, 100_000L);
    }

    /** How many player-market terminals one player may ever buy. */
    public static int serverShopMarketTerminalLimit() {
        return COMMON == null ? 10 : intOr(COMMON.serverShopMarketTerminalLimit, 10);
    }

    /** Whether the server shop sells its own terminal. */
    public static boolean serverShopSellServerTerminal() {
        // Backed by the stockOwnTerminal key through the serverShopStockOwnTerminal handle, not by
        // a key matching this method's name.
        return boolOr(COMMON == null ? null : COMMON.serverShopStockOwnTerminal, false);
    }

    public static long serverShopServerTerminalPrice() {
        return COMMON == null ? 5_000L : longOr(COMMON.serverShopServerTerminalPrice, 5_000L);
    }

    public static int serverShopServerTerminalLimit() {
        // The default is 0. The key's own comment defines 0 as unlimited, so 0 here means no cap,
        // not a zero allowance.
        return COMMON == null ? 0 : intOr(COMMON.serverShopServerTerminalLimit, 0);
    }

    /**
     * Shared boolean path. It returns the fallback when the handle is null or nothing has loaded
     * yet, and otherwise the live value. An IllegalStateException from get() also yields the
     * fallback.
     */
    private static boolean boolOr(ForgeConfigSpec.BooleanValue value, boolean fallback) {
        if (value == null || !loaded) {
            return fallback;
        }
        try {
            return value.get();
        } catch (IllegalStateException unloaded) {
            return fallback;
        }
    }

    /**
     * Same pattern as boolOr but without a null check on the handle; callers rule out a null
     * COMMON before calling. The handle's Long is unboxed on return.
     */
    private static long longOr(ForgeConfigSpec.LongValue value, long fallback) {
        if (!loaded) {
            return fallback;
        }
        try {
            return value.get();
        } catch (IllegalStateException unloaded) {
            return fallback;
        }
    }

    /**
     * Int counterpart of longOr, with the same loaded check and exception fallback.
     */
    private static int intOr(ForgeConfigSpec.IntValue value, int fallback) {
        if (!loaded) {
            return fallback;
        }
        try {
            return value.get();
        } catch (IllegalStateException unloaded) {
            return fallback;
        }
    }

    /** The backing config values, defined against the Forge spec builder. */
    public static final class Common {

        /**
         * Handles under the economy section. They are assigned once in the constructor and read
         * through the accessors above.
         */
        public final ForgeConfigSpec.LongValue initialBalance;
        public final ForgeConfigSpec.LongValue maxBalance;
        public final ForgeConfigSpec.IntValue minorUnitsPerMajor;
        public final ForgeConfigSpec.ConfigValue<String> currencyName;

        /**
         * Handles under the shop section. The field names follow the accessors, but some TOML keys
         * differ, e.g. listingLimit.
         */
        public final ForgeConfigSpec.BooleanValue allowListing;
        public final ForgeConfigSpec.IntValue listingLimit;
        public final ForgeConfigSpec.IntValue vipListingLimit;
        public final ForgeConfigSpec.LongValue vipPrice;
        public final ForgeConfigSpec.IntValue marketCommissionPercent;
        public final ForgeConfigSpec.IntValue listingLifetimeHours;
        public final ForgeConfigSpec.IntValue mailboxLimit;
        public final ForgeConfigSpec.IntValue mailLifetimeDays;
        public final ForgeConfigSpec.IntValue vipDays;
        public final ForgeConfigSpec.LongValue maxUnitPrice;
        public final ForgeConfigSpec.IntValue maxStock;
        public final ForgeConfigSpec.IntValue maxPerPurchase;
        public final ForgeConfigSpec.IntValue purchaseCooldownMs;
        public final ForgeConfigSpec.IntValue tradeLogRetention;

        /**
         * Handles under the serverShop section. Most of their TOML keys drop the serverShop
         * prefix, e.g. dailyRecycleLimit and timezone.
         */
        public final ForgeConfigSpec.IntValue serverShopDailyRecycleLimit;
        public final ForgeConfigSpec.ConfigValue<String> serverShopTimezone;
        public final ForgeConfigSpec.BooleanValue serverShopUseOnlineTime;
        public final ForgeConfigSpec.ConfigValue<String> serverShopNtpHost;
        public final ForgeConfigSpec.IntValue serverShopNtpTimeoutMs;
        public final ForgeConfigSpec.BooleanValue serverShopSellMarketTerminal;
        public final ForgeConfigSpec.LongValue serverShopMarketTerminalPrice;
        public final ForgeConfigSpec.IntValue serverShopMarketTerminalLimit;
        public final ForgeConfigSpec.BooleanValue serverShopStockOwnTerminal;
        public final ForgeConfigSpec.LongValue serverShopServerTerminalPrice;
        public final ForgeConfigSpec.IntValue serverShopServerTerminalLimit;

        /**
         * Defines every value in three TOML sections: economy, shop and serverShop. Each push is
         * matched by a pop, and the range bounds passed to defineInRange are the ranges the spec
         * accepts for each key.
         */
        Common(ForgeConfigSpec.Builder builder) {
            // This header comment is attached where the economy section is pushed.
            builder.comment(
                    "GlobalShop configuration.",
                    "Only policy lives here. Balances, listings, stock and trade records are stored",
                    "server-side in the world save (world/data/globalshop_*.dat), never in this file.")
                    .push("economy");

            initialBalance = builder.comment(
                    "Balance, in minor units, given to a player the first time they are seen.",
                    "0 disables the starting grant. The grant is applied once per player and",
                    "never again, so relogging cannot farm it.")
                    .defineInRange("initialBalance", 0L, 0L, Long.MAX_VALUE);
            maxBalance = builder.comment(
                    "Hard cap on any single balance, in minor units. Operations that would",
                    "exceed it are refused rather than clamped, so money is never created.")
                    .defineInRange("maxBalance", 1_000_000_000_000L, 0L, Long.MAX_VALUE);
            // The lower bound of 1 keeps zero out of the accepted range for the currency scale.
            minorUnitsPerMajor = builder.comment(
                    "How many minor units make one major unit. 100 means amounts display",
                    "with two decimals, e.g. 1234 -> \"12.34\". Only powers of ten are honoured;",
                    "other values are rounded down to the nearest power of ten.")
                    .defineInRange("minorUnitsPerMajor", 100, 1, 1_000_000_000);
            currencyName = builder.comment("Display name of the currency, shown after every amount.")
                    .define("currencyName", "Gold");

            // Closes economy and opens shop in one chain, so the keys below land under the shop
            // section.
            builder.pop().push("shop");

            allowListing = builder.comment(
                    "Whether ordinary players may create listings. When false only operators",
                    "can list, and everyone can still buy.")
                    .define("allowListing", true);
            // Deliberately a new key rather than a re-tuned maxListingsPerPlayer.
            // Forge does not overwrite an existing value with the code default, so
            // re-tuning the old entry's default would leave every server that had
            // ever run the old build exactly where it started.
            listingLimit = builder.comment(
                    "How many active listings an ordinary player may have at a time.",
                    "Renamed from maxListingsPerPlayer so the new default actually takes",
                    "effect: Forge keeps the value already in an existing config file.")
                    .defineInRange("listingLimit", 10, 1, 10_000);
            vipListingLimit = builder.comment(
                    "How many active listings a VIP may have at a time.")
                    .defineInRange("vipListingLimit", 20, 1, 10_000);
            vipPrice = builder.comment(
                    "What one VIP period costs, in minor units. With 100 minor units per",
                    "major, 1000000 is 10000.00. Bought in game with the currency itself.",
                    "One purchase lasts vipDays days; buying again while a period is still",
                    "running adds to it. See vipDays below.")
                    .defineInRange("vipPrice", 1_000_000L, 1L, Long.MAX_VALUE);
            marketCommissionPercent = builder.comment(
                    "The shop's cut of every sale, as a percentage of the total.",
                    "Deducted when a sale succeeds and never returned; the seller is told",
                    "what they actually received. 0 disables the commission.")
                    .defineInRange("marketCommissionPercent", 5, 0, 100);
            // The upper bound 24 * 365 is 8760 hours, one year.
            listingLifetimeHours = builder.comment(
                    "How long a listing stays purchasable, in real-world hours. Measured",
                    "against the system clock, not game time, so a listing expires while",
                    "the server is switched off too. 0 means listings never expire.")
                    .defineInRange("listingLifetimeHours", 12, 0, 24 * 365);
            mailboxLimit = builder.comment(
                    "How many unclaimed deliveries one player's mailbox may hold.",
                    "A delivery counts as one, however many stacks it needs. At the limit",
                    "a purchase that would have to be mailed is refused before any money",
                    "moves, rather than being delivered onto the floor where a hopper or",
                    "the despawn timer would destroy it. Expired mail is discarded first,",
                    "so a full mailbox of lapsed mail clears itself.")
                    .defineInRange("mailboxLimit", 100, 1, 10_000);
            mailLifetimeDays = builder.comment(
                    "How long a mail stays claimable, in real days. Measured against the",
                    "wall clock, so mail lapses while the server is off. Lapsed mail",
                    "cannot be claimed but stays visible until the player deletes it.")
                    .defineInRange("mailLifetimeDays", 14, 1, 3650);
            vipDays = builder.comment(
                    "How long one VIP purchase lasts, in real days. Buying again while a",
                    "period is still running adds to it rather than replacing it. With",
                    "auto-renew on, the same price is charged again when it lapses; if the",
                    "player cannot afford it, auto-renew turns itself off and says so.")
                    .defineInRange("vipDays", 14, 1, 3650);
            maxUnitPrice = builder.comment("Highest allowed price per single item, in minor units.")
                    .defineInRange("maxUnitPrice", 1_000_000_000L, 1L, Long.MAX_VALUE);
            maxStock = builder.comment("Highest allowed stock for a single listing.")
                    .defineInRange("maxStock", 1_000_000, 1, Integer.MAX_VALUE);
            maxPerPurchase = builder.comment(
                    "Ceiling for a listing's \"maximum per purchase\" value. Keeps a single",
                    "purchase from having to hand out an unbounded number of stacks.")
                    .defineInRange("maxPerPurchase", 4096, 1, 1_000_000);
            purchaseCooldownMs = builder.comment(
                    "Minimum milliseconds between two purchase requests from the same player.",
                    "Guards against packet flooding. 0 disables the throttle.")
                    .defineInRange("purchaseCooldownMs", 150, 0, 60_000);
            tradeLogRetention = builder.comment(
                    "How many trade log entries to keep. Oldest entries are dropped first.")
                    .defineInRange("tradeLogRetention", 2000, 0, 1_000_000);

            // Closes shop and opens serverShop; all server-shop keys below live there.
            builder.pop().push("serverShop");

            serverShopDailyRecycleLimit = builder.comment(
                    "How many items one player may sell back to the SERVER SHOP per real-world",
                    "day, counting every catalogue line together. Buying has no such limit.")
                    .defineInRange("dailyRecycleLimit", 128, 0, 1_000_000);
            serverShopTimezone = builder.comment(
                    "Time zone used to decide when 'today' rolls over for that quota,",
                    "e.g. \"Asia/Shanghai\". Empty means the server's own time zone.",
                    "An unknown value falls back to the server zone with a warning rather",
                    "than breaking recycling.")
                    .define("timezone", "");
            serverShopUseOnlineTime = builder.comment(
                    "When true the date is taken from an NTP server instead of the machine",
                    "clock. The lookup runs in the background and is cached; it is never done",
                    "while a player is trading. If it fails the system clock is used and a",
                    "warning is logged -- recycling keeps working either way.")
                    .define("useOnlineTime", false);
            serverShopNtpHost = builder.comment("NTP host used when useOnlineTime is true.")
                    .define("ntpHost", "pool.ntp.org");
            serverShopNtpTimeoutMs = builder.comment(
                    "How long to wait for the NTP reply before falling back to the system clock.")
                    .defineInRange("ntpTimeoutMs", 3000, 250, 60_000);

            serverShopSellMarketTerminal = builder.comment(
                    "Whether the server shop stocks the PLAYER MARKET terminal",
                    "(globalshop:shop_terminal) - the block that opens the player market.",
                    "Neither terminal is craftable, so the only way to obtain one is to buy",
                    "it here, which is what makes the purchase limit meaningful.")
                    .define("sellMarketTerminal", true);
            serverShopMarketTerminalPrice = builder.comment(
                    "Price of one player market terminal, in minor units. High by default",
                    "so it is a deliberate purchase rather than a free hand-out.")
                    .defineInRange("marketTerminalPrice", 100_000L, 1L, Long.MAX_VALUE);
            serverShopMarketTerminalLimit = builder.comment(
                    "How many player market terminals one player may ever buy. Counted per",
                    "player UUID and persisted, so relogging does not reset it.")
                    .defineInRange("marketTerminalPurchaseLimit", 10, 1, 1_000_000);
            serverShopStockOwnTerminal = builder.comment(
                    "Whether the server shop stocks its OWN terminal",
                    "(globalshop:server_shop_terminal). OFF by default: it is only a way",
                    "into the shop, not something to trade. An operator can place one, and",
                    "/globalshop server opens the shop anywhere.",
                    "",
                    "Renamed from sellServerShopTerminal so that the new default actually",
                    "takes effect: Forge keeps the value already written in an existing",
                    "config file, so changing a default in code alone would leave every",
                    "server that had already run the old build still stocking it.")
                    .define("stockOwnTerminal", false);
            serverShopServerTerminalPrice = builder.comment(
                    "Price of one server shop terminal, in minor units.")
                    .defineInRange("serverShopTerminalPrice", 5_000L, 1L, Long.MAX_VALUE);
            serverShopServerTerminalLimit = builder.comment(
                    "How many server shop terminals one player may buy. 0 means unlimited.")
                    .defineInRange("serverShopTerminalPurchaseLimit", 0, 0, 1_000_000);

            // The final pop closes serverShop and leaves the builder at the root, so configure can
            // build the spec.
            builder.pop();
        }
    }
}
