// Stand-in for brigadier.
package com.mojang.brigadier.exceptions;
import com.mojang.brigadier.*;
public record SimpleCommandExceptionType(Message m){public CommandSyntaxException create(){return new CommandSyntaxException(m.getString(),null,0);}
public CommandSyntaxException createWithContext(StringReader r){return new CommandSyntaxException(m.getString(),r.getString(),r.getCursor());}}
