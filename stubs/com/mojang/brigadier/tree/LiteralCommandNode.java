// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.tree;
public class LiteralCommandNode<S> extends CommandNode<S>{public LiteralCommandNode(String l,com.mojang.brigadier.Command<S> c,java.util.function.Predicate<S> r){super(l,c,r);}}
