// Stand-in for brigadier: one builder for literals and arguments.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;
public class ArgumentBuilder<S>{private String name;private ArgumentType<?> type;private List<CommandNode<S>> args=new ArrayList<>();private Command<S> cmd;private Predicate<S> req=s->true;
public ArgumentBuilder(String n,ArgumentType<?> t){name=n;type=t;}
public ArgumentBuilder<S> then(ArgumentBuilder<S> a){args.add(a.build());return this;}
public ArgumentBuilder<S> executes(Command<S> c){cmd=c;return this;}
public ArgumentBuilder<S> requires(Predicate<S> p){req=p;return this;}
public CommandNode<S> build(){CommandNode<S> n=new CommandNode<>(name,type,cmd,req);args.forEach(n::addChild);return n;}}
