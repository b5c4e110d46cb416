// Stand-in for Minecraft.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
public record CommandSourceStack(ServerPlayer p){
public ServerPlayer m_81375_()throws CommandSyntaxException{if(p==null)throw new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player")).create();return p;}
public boolean m_6761_(int n){return p==null||p.m_20310_(n);}
/**
 * Ignores the broadcast flag, unlike Minecraft, which also informs operators.
 */
public void m_288197_(java.util.function.Supplier<Component> c,boolean all){m_81352_(c.get());}
public void m_81352_(Component c){if(p!=null)p.m_213846_(c);}}
