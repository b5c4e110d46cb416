// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
public class RequiredArgumentBuilder<S,T> extends ArgumentBuilder<S,RequiredArgumentBuilder<S,T>>{private final String n;private final ArgumentType<T> t;
private RequiredArgumentBuilder(String n,ArgumentType<T> t){this.n=n;this.t=t;}
public static <S,T> RequiredArgumentBuilder<S,T> argument(String n,ArgumentType<T> t){return new RequiredArgumentBuilder<>(n,t);}
RequiredArgumentBuilder<S,T> getThis(){return this;}
public ArgumentCommandNode<S,T> build(){return with(new ArgumentCommandNode<>(n,t,cmd,req));}}
