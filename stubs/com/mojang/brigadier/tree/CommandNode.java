// Stand-in for brigadier.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.*;
import java.util.function.Predicate;
// One node class for the root, literals and arguments (only arguments have a type).
public class CommandNode<S>{private Map<String,CommandNode<S>> kids=new LinkedHashMap<>();private String name;private ArgumentType<?> type;private Command<S> cmd;private Predicate<S> req;
public CommandNode(String n,ArgumentType<?> t,Command<S> c,Predicate<S> r){name=n;type=t;cmd=c;req=r;}
public String getName(){return name;}
public ArgumentType<?> getType(){return type;}
public Command<S> getCommand(){return cmd;}
public boolean canUse(S s){return req.test(s);}
public Collection<CommandNode<S>> getChildren(){return kids.values();}
public CommandNode<S> getChild(String n){return kids.get(n);}
/**
 * Repeated names replace the node; Brigadier merges command and children into the existing node.
 */
public void addChild(CommandNode<S> n){kids.put(n.name,n);}}
