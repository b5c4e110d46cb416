// Stand-in for brigadier; not the real code.
package com.mojang.brigadier;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
public class CommandDispatcher<S>{private final RootCommandNode<S> root=new RootCommandNode<>();
private static final SimpleCommandExceptionType UNKNOWN=new SimpleCommandExceptionType(()->"Unknown or incomplete command"),BAD=new SimpleCommandExceptionType(()->"Incorrect argument for command");
public RootCommandNode<S> getRoot(){return root;}
public LiteralCommandNode<S> register(com.mojang.brigadier.builder.LiteralArgumentBuilder<S> b){LiteralCommandNode<S> n=b.build();root.addChild(n);return n;}
public int execute(String in,S src)throws CommandSyntaxException{StringReader r=new StringReader(in);Map<String,Object> args=new HashMap<>();CommandNode<S> node=root;
while(r.canRead()){if(node!=root){if(r.peek()!=' ')throw BAD.createWithContext(r);r.skip();}
int at=r.getCursor(),e=in.indexOf(' ',at);String w=in.substring(at,e<0?in.length():e);CommandNode<S> k=node.getChild(w),next=null;List<CommandSyntaxException> errs=new ArrayList<>();
if(k instanceof LiteralCommandNode&&k.canUse(src)){r.setCursor(at+w.length());next=k;}
else for(CommandNode<S> c:node.getChildren())if(next==null&&c instanceof ArgumentCommandNode<S,?> a&&c.canUse(src)){r.setCursor(at);
try{Object v=a.getType().parse(r);if(!r.canRead()||r.peek()==' '){args.put(a.getName(),v);next=c;}}catch(CommandSyntaxException x){errs.add(x);}}
if(next==null){r.setCursor(at);if(errs.size()==1)throw errs.get(0);throw (node==root?UNKNOWN:BAD).createWithContext(r);}
node=next;}
if(node.getCommand()==null)throw UNKNOWN.createWithContext(r);
return node.getCommand().run(new com.mojang.brigadier.context.CommandContext<>(src,args));}}
