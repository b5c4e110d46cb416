// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;
public abstract class CommandNode<S>{private final Map<String,CommandNode<S>> kids=new LinkedHashMap<>();private final String name;private Command<S> cmd;private final Predicate<S> req;
CommandNode(String n,Command<S> c,Predicate<S> r){name=n;cmd=c;req=r;}
public String getName(){return name;}
public Command<S> getCommand(){return cmd;}
public boolean canUse(S s){return req.test(s);}
public Collection<CommandNode<S>> getChildren(){return kids.values();}
public CommandNode<S> getChild(String n){return kids.get(n);}
public void addChild(CommandNode<S> n){CommandNode<S> o=kids.putIfAbsent(n.name,n);if(o!=null){if(n.cmd!=null)o.cmd=n.cmd;n.getChildren().forEach(o::addChild);}}}
