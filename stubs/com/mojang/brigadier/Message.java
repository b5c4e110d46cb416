// Stand-in for brigadier; not the real code.
package com.mojang.brigadier;
public interface Message{String getString();}
