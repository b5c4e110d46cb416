// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.arguments;
import java.util.*;
public interface ArgumentType<T>{T parse(com.mojang.brigadier.StringReader r)throws com.mojang.brigadier.exceptions.CommandSyntaxException;
default Collection<String> getExamples(){return List.of();}}
