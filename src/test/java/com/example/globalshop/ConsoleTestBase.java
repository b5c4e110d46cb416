package com.example.globalshop;

import static org.junit.jupiter.api.Assertions.assertTrue;

import consolehost.ConsoleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

/** Plays the mod in the console host: Alex (an operator) and Bea join under the given config. */
public abstract class ConsoleTestBase {
    @TempDir
    protected Path dir;
    protected ConsoleHost host;

    protected void start(String config) throws Exception {
        // The file must exist before load, or the host writes a default config instead of this
        // one.
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve(Config.FILE_NAME), config);
        host = new ConsoleHost(dir);
        host.load(GlobalShop.class);
        // The first player to join becomes the current one, so lines run as Alex until an "as"
        // line.
        see("join Alex op;join Bea");
    }

    /** Runs ';'-separated lines; the output must hold each text. */
    protected String see(String lines, String... texts) {
        String out = "";
        // Output of all lines is joined, so one expected text may span several lines.
        for (String line : lines.split(";")) out += host.exec(line);
        for (String text : texts) assertTrue(out.contains(text), out);
        return out;
    }
}
