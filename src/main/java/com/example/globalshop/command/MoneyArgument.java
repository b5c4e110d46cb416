/*
 * A command argument that reads one unquoted word as a money amount and returns it as a Long in
 * minor units; command handlers read it back by name with getMoney.
 */
package com.example.globalshop.command;

import com.example.globalshop.economy.MoneyFormat;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.OptionalLong;

import net.minecraft.network.chat.Component;

/** A positive amount such as {@code 12.5}, parsed into minor units by {@link MoneyFormat#parse}. */
public class MoneyArgument implements ArgumentType<Long> {

    private static final SimpleCommandExceptionType INVALID =
            new SimpleCommandExceptionType(Component.m_237115_("globalshop.argument.money.invalid"));

    public static MoneyArgument money() {
        return new MoneyArgument();
    }

    public static long getMoney(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(StringReader reader) throws CommandSyntaxException {
        // The start position is saved so that on failure the cursor is put back and the error
        // points at the whole amount.
        int start = reader.getCursor();
        String text = reader.readUnquotedString();
        OptionalLong amount = MoneyFormat.parse(text);
        // Rejects text that MoneyFormat cannot parse, and also any amount of zero or below.
        if (amount.isEmpty() || amount.getAsLong() <= 0) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
        return amount.getAsLong();
    }
}
