/*
 * Checks where config values come from: built-in defaults before start, the file after start, the
 * edited file after the reload command, and the last loaded values after a failed reload.
 */
package com.example.globalshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.globalshop.economy.MoneyFormat;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest extends ConsoleTestBase {

    @Test
    void defaultsUntilLoadedThenFileValuesAndReload() throws Exception {
        // No file has been read yet, so this is the built-in default.
        assertEquals(10, Config.maxListingsPerPlayer());

        start("[economy]\ncurrencyName = \"Coins\"\ninitialBalance = 500\n[shop]\nlistingLimit = 3\n");
        assertEquals(3, Config.maxListingsPerPlayer());
        assertEquals(500, Config.initialBalance());
        assertEquals("1.00 Coins", MoneyFormat.formatWithName(100));

        Path file = dir.resolve("config").resolve(Config.FILE_NAME);
        Files.writeString(file, Files.readString(file).replace("Coins", "Gems"));
        see("/globalshop reload", "Config file read.");
        assertEquals("1.00 Gems", MoneyFormat.formatWithName(100));

        Files.delete(file);
        // With the file deleted, reload returns false and the limit of 3 loaded earlier stays.
        assertFalse(Config.reloadFromFile());
        assertEquals(3, Config.maxListingsPerPlayer());
    }
}
