// Stand-in for brigadier; not the real code.
package com.mojang.brigadier.exceptions;
import com.mojang.brigadier.*;
public class SimpleCommandExceptionType{private final Message m;
public SimpleCommandExceptionType(Message m){this.m=m;}
public CommandSyntaxException create(){return new CommandSyntaxException(m.getString(),null,0);}
public CommandSyntaxException createWithContext(StringReader r){return new CommandSyntaxException(m.getString(),r.getString(),r.getCursor());}}
