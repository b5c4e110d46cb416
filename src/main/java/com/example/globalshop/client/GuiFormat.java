package com.example.globalshop.client;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Display formatters shared across the client screens.
 */
public final class GuiFormat {

    /**
     * Uses the system default time zone and shows no year, so the output depends on the client's
     * locale settings.
     */
    private static final DateTimeFormatter CLOCK =
            DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZoneId.systemDefault());

    private GuiFormat() {}

    /** A wall-clock timestamp, e.g. {@code "06-14 18:23"}, in the system time zone. */
    public static String shortTime(long epochMillis) {
        return CLOCK.format(Instant.ofEpochMilli(epochMillis));
    }
}
