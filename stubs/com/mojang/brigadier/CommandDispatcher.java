// Stand-in for brigadier.
package com.mojang.brigadier;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
public class CommandDispatcher<S>{private CommandNode<S> root=new CommandNode<>("",null,null,s->true);
private static final SimpleCommandExceptionType UNKNOWN=new SimpleCommandExceptionType(()->"Unknown or incomplete command"),BAD=new SimpleCommandExceptionType(()->"Incorrect argument for command");
public CommandNode<S> getRoot(){return root;}
public void register(com.mojang.brigadier.builder.ArgumentBuilder<S> b){root.addChild(b.build());}
public int execute(String in,S src)throws CommandSyntaxException{StringReader r=new StringReader(in);Map<String,Object> args=new HashMap<>();CommandNode<S> node=root;
while(r.canRead()){if(node!=root)r.skip();
int at=r.getCursor(),e=in.indexOf(' ',at);String w=in.substring(at,e<0?in.length():e);CommandNode<S> k=node.getChild(w),next=null;CommandSyntaxException err=null;
if(k!=null&&k.getType()==null&&k.canUse(src)){r.setCursor(at+w.length());next=k;}
else for(CommandNode<S> c:node.getChildren())if(next==null&&c.getType()!=null&&c.canUse(src)){r.setCursor(at);
try{Object v=c.getType().parse(r);if(!r.canRead()||r.peek()==' '){args.put(c.getName(),v);next=c;}}catch(CommandSyntaxException x){err=x;}}
if(next==null){r.setCursor(at);if(err!=null)throw err;throw (node==root?UNKNOWN:BAD).createWithContext(r);}
node=next;}
if(node.getCommand()==null)throw UNKNOWN.createWithContext(r);
return node.getCommand().run(new com.mojang.brigadier.context.CommandContext<>(src,args));}}
