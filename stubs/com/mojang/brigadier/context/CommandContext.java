// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.context;
import java.util.Map;
public class CommandContext<S>{private final S src;private final Map<String,Object> args;
public CommandContext(S s,Map<String,Object> a){src=s;args=a;}
public S getSource(){return src;}
public <V> V getArgument(String n,Class<V> c){if(!args.containsKey(n))throw new IllegalArgumentException("No such argument '"+n+"' exists on this command");return (V)args.get(n);}}
