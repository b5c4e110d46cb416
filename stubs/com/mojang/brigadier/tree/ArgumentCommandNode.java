// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.arguments.ArgumentType;
public class ArgumentCommandNode<S,T> extends CommandNode<S>{private final ArgumentType<T> t;
public ArgumentCommandNode(String n,ArgumentType<T> t,com.mojang.brigadier.Command<S> c,java.util.function.Predicate<S> r){super(n,c,r);this.t=t;}
public ArgumentType<T> getType(){return t;}}
