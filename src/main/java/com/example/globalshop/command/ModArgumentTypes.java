package com.example.globalshop.command;

import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;

/** Makes the mod's argument types known, so the command tree can be sent to clients. */
public final class ModArgumentTypes {

    private ModArgumentTypes() {}

    public static void register() {
        // Every argument instance comes from money(). This has to run before the command tree is
        // sent.
        ArgumentTypeInfos.registerByClass(MoneyArgument.class, SingletonArgumentInfo.m_235451_(MoneyArgument::money));
    }
}
