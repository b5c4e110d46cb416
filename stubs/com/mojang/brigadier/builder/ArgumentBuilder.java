// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.builder;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.*;
import java.util.function.Predicate;
public abstract class ArgumentBuilder<S,T extends ArgumentBuilder<S,T>>{private final RootCommandNode<S> args=new RootCommandNode<>();Command<S> cmd;Predicate<S> req=s->true;
abstract T getThis();
public abstract CommandNode<S> build();
public T then(ArgumentBuilder<S,?> a){args.addChild(a.build());return getThis();}
public T executes(Command<S> c){cmd=c;return getThis();}
public T requires(Predicate<S> p){req=p;return getThis();}
<N extends CommandNode<S>> N with(N n){args.getChildren().forEach(n::addChild);return n;}}
