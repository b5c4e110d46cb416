package com.example.globalshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.globalshop.economy.MoneyFormat;

import consolehost.ConsoleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @TempDir
    Path dir;

    @Test
    void defaultsUntilLoadedThenFileValuesAndReload() throws Exception {
        assertEquals(10, Config.maxListingsPerPlayer());

        Path file = dir.resolve("config").resolve(Config.FILE_NAME);
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[economy]\ncurrencyName = \"Coins\"\ninitialBalance = 500\n"
                + "[shop]\nlistingLimit = 3\n");
        ConsoleHost host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        assertEquals(3, Config.maxListingsPerPlayer());
        assertEquals(500, Config.initialBalance());
        assertEquals("1.00 Coins", MoneyFormat.formatWithName(100));

        Files.writeString(file, Files.readString(file).replace("Coins", "Gems"));
        host.exec("join Alex op");
        assertTrue(host.exec("/globalshop reload").contains("Config file read."));
        assertEquals("1.00 Gems", MoneyFormat.formatWithName(100));

        Files.delete(file);
        assertFalse(Config.reloadFromFile());
        assertEquals(3, Config.maxListingsPerPlayer());
        host.close();
    }
}
