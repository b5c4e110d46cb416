package com.example.globalshop.economy;

import java.util.OptionalLong;

/** Shows and parses amounts kept in minor units, e.g. 1234 as "12.34" with 100 units per major. */
public final class MoneyFormat {

    private static int decimals = 2;
    private static long unitsPerMajor = 100;
    private static String currencyName = "Gold";

    private MoneyFormat() {}

    /** Minor units are rounded down to a power of ten, as the config comment promises. */
    public static void configure(int minorUnitsPerMajor, String name) {
        int places = 0;
        long units = 1;
        // Example: 100 or 250 give 2 places and 100 units; 1 or less gives 0 places and 1 unit.
        while (units * 10 <= minorUnitsPerMajor) {
            units *= 10;
            places++;
        }
        decimals = places;
        unitsPerMajor = units;
        currencyName = name;
    }

    public static String format(long amount) {
        if (decimals == 0) return String.valueOf(amount);
        // Example: 1205 gives minor "5", padded to "05", which shows as "12.05".
        String minor = String.valueOf(amount % unitsPerMajor);
        return amount / unitsPerMajor + "." + "0".repeat(decimals - minor.length()) + minor;
    }

    public static String formatWithName(long amount) {
        return format(amount) + " " + currencyName;
    }

    /** Minor units of a plain amount such as {@code 12.5}; empty for other text or too many decimals. */
    public static OptionalLong parse(String text) {
        // At most 15 whole digits with an optional point and any digits after it, so "12." is
        // accepted.
        if (text == null || !text.trim().matches("\\d{1,15}(\\.\\d*)?")) return OptionalLong.empty();
        String[] parts = text.trim().split("\\.", -1);
        String fraction = parts.length > 1 ? parts[1] : "";
        // With 2 decimals, "1.234" is refused rather than rounded.
        if (fraction.length() > decimals) return OptionalLong.empty();
        long major = Long.parseLong(parts[0]);
        // Example: "12.5" pads the fraction to "50", giving 12 * 100 + 50 = 1250.
        long minor = fraction.isEmpty() ? 0 : Long.parseLong(fraction + "0".repeat(decimals - fraction.length()));
        try {
            // Exact arithmetic gives empty instead of a wrapped value.
            return OptionalLong.of(Math.addExact(Math.multiplyExact(major, unitsPerMajor), minor));
        } catch (ArithmeticException overflow) {
            return OptionalLong.empty();
        }
    }
}
