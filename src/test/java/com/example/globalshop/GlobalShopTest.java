package com.example.globalshop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.globalshop.client.MailboxScreen;
import com.example.globalshop.client.ShopScreen;

import consolehost.ConsoleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalShopTest {

    @TempDir
    Path dir;

    @Test
    void modLoadsThroughTheHost() throws Exception {
        ConsoleHost host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        assertTrue(Files.readString(dir.resolve("config/globalshop-common.toml")).contains("listingLimit"));

        host.exec("join Alex op");
        host.exec("join Bea");
        host.exec("use shop_terminal");
        assertInstanceOf(ShopScreen.class, Minecraft.m_91087_().f_91080_);
        host.exec("/globalshop mail");
        assertInstanceOf(MailboxScreen.class, Minecraft.m_91087_().f_91080_);

        host.exec("as Bea");
        assertFalse(host.exec("/globalshop reload").contains("Config file read."));
        String unknown = host.exec("/globalshop nonsense");
        assertTrue(unknown.contains("Unknown") || unknown.contains("Incorrect"), unknown);
        assertFalse(unknown.contains("Exception"), unknown);
        host.close();
    }
}
