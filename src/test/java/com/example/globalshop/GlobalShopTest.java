/*
 * Checks that loading with no config file present leaves one behind, that the terminal and the
 * mail command open their screens, and that Bea cannot reload.
 */
package com.example.globalshop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.globalshop.client.MailboxScreen;
import com.example.globalshop.client.ShopScreen;

import consolehost.ConsoleHost;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class GlobalShopTest extends ConsoleTestBase {

    @Test
    void modLoadsThroughTheHost() throws Exception {
        // Loads directly instead of through start, so no config file exists beforehand.
        host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        assertTrue(Files.readString(dir.resolve("config/globalshop-common.toml")).contains("listingLimit"));

        see("join Alex op;join Bea;use shop_terminal");
        assertInstanceOf(ShopScreen.class, Minecraft.m_91087_().f_91080_);
        see("/globalshop mail");
        assertInstanceOf(MailboxScreen.class, Minecraft.m_91087_().f_91080_);

        // Bea did not join with op; the output must show a refusal and neither the reload message
        // nor an exception.
        String refused = see("as Bea;/globalshop reload;/globalshop nonsense", "Incorrect argument");
        assertFalse(refused.contains("Config file read.") || refused.contains("Exception"), refused);
    }
}
