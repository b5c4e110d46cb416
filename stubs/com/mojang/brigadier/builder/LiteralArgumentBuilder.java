// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.tree.LiteralCommandNode;
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S,LiteralArgumentBuilder<S>>{private final String l;
private LiteralArgumentBuilder(String l){this.l=l;}
public static <S> LiteralArgumentBuilder<S> literal(String n){return new LiteralArgumentBuilder<>(n);}
LiteralArgumentBuilder<S> getThis(){return this;}
public LiteralCommandNode<S> build(){return with(new LiteralCommandNode<>(l,cmd,req));}}
